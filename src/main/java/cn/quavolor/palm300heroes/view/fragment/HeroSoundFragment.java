/*
 * Lists one hero's voice clips and plays the tapped clip from the server. The hero code arrives in
 * the "UNCode" argument, and SoundPresenter loads the list on the first lazy load and on
 * pull-to-refresh. One MediaPlayer is created on the first tap and reused through reset() for
 * later taps. The error path and stopPlayer release it and set the field to null, so the next tap
 * builds a new one. selectedHolder remembers the row showing the pause icon, so a tap on another
 * row can turn that icon back to play.
 */
package cn.quavolor.palm300heroes.view.fragment;

import network.ApiClient;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.Sound;
import cn.quavolor.palm300heroes.presenter.SoundPresenter;
import cn.quavolor.palm300heroes.utils.CollectionUtils;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.iview.SoundView;
import cn.quavolor.palm300heroes.view.oldAdapter.SoundAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @file 英雄音频
 * @brief 英雄音频界面
 * @details 展示英雄所有的音频
 */
public class HeroSoundFragment extends BaseFragment implements SoundView {

    /**
     * Stays null, not "", if the fragment has no arguments.
     */
    private String unCode;

    /**
     * LRecyclerView
     */
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    /**
     * Anchor view for snackbars from showMessage.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * LRecyclerView适配器
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * presenter
     */
    private SoundPresenter presenter;

    /**
     * sounds
     */
    private List<Sound> sounds = new ArrayList<>();

    /**
     * MediaPlayer, 语音播放控件
     */
    private MediaPlayer mediaPlayer;

    /**
     * ViewHolder
     */
    private SoundAdapter.SoundViewHolder selectedHolder;

    /**
     * Stores unCode under "UNCode", the key readArguments reads back.
     */
    public static HeroSoundFragment newInstance(String unCode) {
        Bundle args = new Bundle();
        args.putString("UNCode", unCode);
        HeroSoundFragment fragment = new HeroSoundFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            unCode = arguments.getString("UNCode", "");
        }
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        lRecyclerView.setLayoutManager(manager);
        // sounds is the adapter's backing list and is refilled in place by showSounds.
        SoundAdapter soundAdapter = new SoundAdapter(context, sounds);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(soundAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);

        // 是否可以加载更多
        lRecyclerView.setLoadMoreEnabled(false);

        // The presenter is created here, so lazyLoad and the refresh listener need initView to
        // have run first.
        presenter = new SoundPresenter(this, this);

        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadSounds(unCode, true);
            }
        });

        // The listener is set on SoundAdapter itself, which passes the holder so the row's play
        // button can be changed.
        soundAdapter.setOnItemClickListener(new SoundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final SoundAdapter.SoundViewHolder holder, int position, List<Sound> list) {
                // The clip path is escaped as a single segment before the server address is built.
                final String url = ApiClient.INSTANCE.serverUrl("http://files.example/sounds/" + Uri.encode(list.get(position).getUrl()));
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // 将之前选中的view恢复为播放图标
                if (selectedHolder != null && !selectedHolder.equals(holder)) {
                    selectedHolder.getPlayButton().setImageResource(R.drawable.ic_media_play);
                }
                // Remembered so the next tap on a different row can restore this row's play icon.
                selectedHolder = holder;
                try {
                    // The icon switches to pause only when the item at this position in sounds has
                    // the same URL as the one in the list passed with the click.
                    if (sounds.get(position).getUrl().equals(list.get(position).getUrl())) {
                        holder.getPlayButton().setImageResource(R.drawable.ic_media_pause);
                    }
                    // reset() returns a reused player to idle so setDataSource is allowed again;
                    // this also cuts off any clip already playing.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Playback starts only after the asynchronous prepare finishes.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // When a clip finishes, the icon goes back to play and the player is
                            // reset but kept for the next tap.
                            holder.getPlayButton().setImageResource(R.drawable.ic_media_play);
                            mp.stop();
                            mp.reset();

                        }
                    });
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            holder.getPlayButton().setImageResource(R.drawable.ic_media_play);
                            mp.stop();
                            mp.reset();
                            // After release() the player cannot be reused, so the field is set to
                            // null and the next tap creates a new one.
                            mp.release();
                            mediaPlayer = null;
                            Toast.makeText(getActivity(), "播放失败", Toast.LENGTH_SHORT).show();
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // also call the completion listener.
                            return true;
                        }
                    });
                    // Returns immediately; onPrepared starts playback later.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    // A setDataSource failure is only logged.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void lazyLoad(boolean allowLazy, boolean isFirstLazy) {
        if (isFirstLazy) {
            // Loads only on the first lazy call and only when no sounds are loaded yet.
            if (CollectionUtils.isEmpty(sounds)) {
                presenter.loadSounds(unCode, false);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        SnackbarUtils.showSnackbar(rootView, msg, false);
    }

    public void showSounds(List<Sound> soundList) {
        sounds.clear();
        sounds.addAll(soundList);
        // Passes the new item count to end the refresh state.
        lRecyclerView.refreshComplete(soundList.size());
        lRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void loadFailure() {
        // Ends the refresh with 0 and keeps the current items.
        lRecyclerView.refreshComplete(0);
    }

    /**
     * 停止播放
     */
    void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            // Frees the player's resources; setting the field to null makes the next tap create a
            // new player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops audio when the view goes away, so a clip does not keep playing without its screen.
        stopPlayer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_lrecyclerview;
    }

    @Override
    protected void onCreateExtra(Bundle savedInstanceState) {
    }
}
