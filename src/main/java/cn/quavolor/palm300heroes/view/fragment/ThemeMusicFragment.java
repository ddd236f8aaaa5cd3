/*
 * Lists theme-music sounds in a pull-to-refresh LRecyclerView with load-more turned off, so each
 * fetch replaces the whole list. ThemeMusicPresenter.loadThemeMusic is the only request, and it
 * answers through showThemeMusic, loadFailure or showMessage. A tap opens the sound's page in
 * WebViewActivity. A long press asks for confirmation before DownloadUtils saves the sound as an
 * MP3. The first fetch comes from lazyLoad, when the fragment becomes visible while no sounds are
 * loaded.
 */
package cn.quavolor.palm300heroes.view.fragment;

import network.ApiClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.quavolor.lrecyclerview.interfaces.OnItemClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnItemLongClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseFragment;
import cn.quavolor.palm300heroes.model.bean.ThemeMusic;
import cn.quavolor.palm300heroes.presenter.ThemeMusicPresenter;
import cn.quavolor.palm300heroes.utils.DownloadUtils;
import app.image.SnackbarUtils;
import cn.quavolor.palm300heroes.view.contract.ThemeMusicView;
import cn.quavolor.palm300heroes.view.activity.WebViewActivity;
import cn.quavolor.palm300heroes.view.adapter.ThemeMusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * MissEvan 音乐 Fragment
 */
public final class ThemeMusicFragment extends BaseFragment implements ThemeMusicView {

    public static final Companion Companion = new Companion();

    private LRecyclerViewAdapter lRecyclerAdapter;

    /**
     * Shared by reference with ThemeMusicAdapter; every change needs a notify call on
     * lRecyclerAdapter.
     */
    private final ArrayList<ThemeMusic.InfoBean.SoundsBean> soundList = new ArrayList();

    /**
     * Created with the fragment, before any view exists, with this fragment as both the view and
     * the second argument.
     */
    private final ThemeMusicPresenter presenter = new ThemeMusicPresenter((ThemeMusicView) this, this);

    public static final ThemeMusicPresenter getPresenter(ThemeMusicFragment fragment) {
        return fragment.presenter;
    }

    public static final ArrayList getSoundList(ThemeMusicFragment fragment) {
        return fragment.soundList;
    }

    /**
     * Gives the anonymous listeners the context kept by BaseFragment, which the Intent and the
     * dialog need.
     */
    public static final Context getHostContext(ThemeMusicFragment fragment) {
        return fragment.context;
    }

    @Override
    protected void initView() {
        this.lRecyclerAdapter = new LRecyclerViewAdapter((RecyclerView.Adapter) new ThemeMusicAdapter(this.context, (List) this.soundList));
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(lRecyclerView.getContext(), 1, false));
        lRecyclerView.setAdapter((RecyclerView.Adapter) this.lRecyclerAdapter);
        // Load-more is disabled and no load-more listener is set, so refresh is the only way to
        // fetch.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Each refresh reloads the full set; there is no page counter in this fragment.
                ThemeMusicFragment.getPresenter(ThemeMusicFragment.this).loadThemeMusic();
            }
        });
        LRecyclerViewAdapter adapter = this.lRecyclerAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    // The position indexes soundList, the same list the adapter shows.
                    ThemeMusic.InfoBean.SoundsBean soundsBean = (ThemeMusic.InfoBean.SoundsBean) ThemeMusicFragment.getSoundList(ThemeMusicFragment.this).get(position);
                    Intent intent = new Intent(ThemeMusicFragment.getHostContext(ThemeMusicFragment.this), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 251);
                    StringBuilder stringBuilder = new StringBuilder();
                    // The page URL is the sound page base plus the numeric id, passed through
                    // ApiClient.INSTANCE.serverUrl before it goes into the bundle with the title
                    // and a fixed type.
                    stringBuilder.append("https://m.missevan.com/sound/");
                    stringBuilder.append(soundsBean.getId());
                    bundle.putString("url", ApiClient.INSTANCE.serverUrl(stringBuilder.toString()));
                    bundle.putString("title", soundsBean.getTitle());
                    intent.putExtras(bundle);
                    ThemeMusicFragment.this.startActivity(intent);
                }
            });
            adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public final void onItemLongClick(View view, int position) {
                    // Declared final because the dialog's button listener captures it and runs
                    // later.
                    final ThemeMusic.InfoBean.SoundsBean soundsBean = (ThemeMusic.InfoBean.SoundsBean) ThemeMusicFragment.getSoundList(ThemeMusicFragment.this).get(position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ThemeMusicFragment.getHostContext(ThemeMusicFragment.this));
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("确认下载");
                    stringBuilder.append(soundsBean.getTitle());
                    stringBuilder.append(".mp3 ？");
                    // The message joins the confirm text, the title and ".mp3"; the negative
                    // button has no listener, so it only closes the dialog.
                    builder.setMessage(stringBuilder.toString()).setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            Context context = ThemeMusicFragment.getHostContext(ThemeMusicFragment.this);
                            StringBuilder stringBuilder = new StringBuilder();
                            // The file URL is the static MP3 base joined with soundurl, and the
                            // saved file is the title plus ".mp3" under the ThemeMusic folder,
                            // typed audio/mpeg.
                            stringBuilder.append("https://static.missevan.com/MP3/");
                            stringBuilder.append(soundsBean.getSoundurl());
                            String path = "/P300Heroes/ThemeMusic";
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(soundsBean.getTitle());
                            stringBuilder2.append(".mp3");
                            // Runs only on the positive button; DownloadUtils gets the context,
                            // URL, folder, file name and MIME type in that order.
                            DownloadUtils.download(context, ApiClient.INSTANCE.serverUrl(stringBuilder.toString()), path, stringBuilder2.toString(), "audio/mpeg");
                        }
                    }).setNegativeButton("取消", null).show();
                }
            });
        }
    }

    @Override
    protected void lazyLoad(boolean isInView, boolean isVisible) {
        // Fetches only when the fragment is visible with an empty list; once sounds are loaded,
        // later visibility changes keep them.
        if (isVisible && this.soundList.isEmpty()) {
            ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).forceRefresh();
        }
    }

    @Override
    public void showMessage(String msg) {
        SnackbarUtils.showSnackbar((View) (LinearLayout) findCachedViewById(R.id.rootView), msg, false);
    }

    /**
     * Requires non-null info and sounds, because both are used directly; an empty sounds list
     * leaves the screen empty and calls refreshComplete(0).
     */
    public void showThemeMusic(ThemeMusic themeMusic) {
        ThemeMusic.InfoBean info = themeMusic.getInfo();
        List<ThemeMusic.InfoBean.SoundsBean> sounds = info.getSounds();
        this.soundList.clear();
        this.soundList.addAll(sounds);
        ((LRecyclerView) findCachedViewById(R.id.lRecyclerView)).refreshComplete(sounds.size());
        LRecyclerViewAdapter adapter = this.lRecyclerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadFailure() {
        // Only stops the refresh animation; the earlier sounds stay on screen.
        LRecyclerView lRecyclerView = (LRecyclerView) findCachedViewById(R.id.lRecyclerView);
        lRecyclerView.refreshComplete(0);
    }

    public void clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    /**
     * Caches views by id; returns null while getView() is null, and an id that was not found is
     * looked up again on each call.
     */
    public View findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_lrecyclerview;
    }

    /**
     * Id-to-View cache, created on first lookup and emptied when the view is destroyed.
     */
    private HashMap findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps views from the old hierarchy from being returned after the fragment
        // builds a new view.
        clearFindViewByIdCache();
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * Needs no arguments, since nothing in this fragment reads them.
         */
        public final ThemeMusicFragment newInstance() {
            return new ThemeMusicFragment();
        }
    }
}
