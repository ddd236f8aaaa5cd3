/*
 * Shows a hero's audio clips in a list with play and download actions. onViewCreated reads the
 * hero name and id from the arguments and wires the adapter's click listeners. It then gets the
 * activity-scoped view model, observes its audio list and asks it to load the hero's clips. A play
 * click marks the clip as current and asks the view model to cache it, passing an AudioPreparer
 * that plays the file through the fragment's single MediaPlayer, which is reset and released with
 * the view.
 */
package app.hero;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.HeroAudio;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemClickListener;
import app.listener.OnPlayClickListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;
import app.image.ImageLoader;

@StabilityInferred(parameters = 0)
public final class HeroAudioFragment extends Fragment {

    /**
     * Creates the fragment with its arguments; onViewCreated reads the keys heroName and heroId
     * from them.
     */
    public static final Factory factory = new Factory();

    /**
     * Shared with the adapter, which is built on this same instance, so updates replace its
     * contents in place rather than swapping the list.
     */
    public final ArrayList<HeroAudio> audioList = new ArrayList<>();

    public HeroAudioAdapter adapter;

    public HeroAudioViewModel viewModel;

    /**
     * Set on each play click and compared by URL in AudioPreparer, so a cache file that arrives
     * after another clip was chosen is ignored.
     */
    public HeroAudio currentAudio;

    public int heroId;

    /**
     * Creates the MediaPlayer on the first getPlayer call and returns that one instance on every
     * later call.
     */
    public final Lazy player$delegate = LazyKt.lazy(MediaPlayerFactory.instance);

    public static final class Factory {
        public Factory() {
        }

        public final HeroAudioFragment newInstance(Bundle args) {
            HeroAudioFragment fragment = new HeroAudioFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final HeroAudio getCurrentAudio(HeroAudioFragment fragment) {
        return fragment.currentAudio;
    }

    public static final ArrayList getDataList(HeroAudioFragment fragment) {
        return fragment.audioList;
    }

    public static final HeroAudioViewModel getViewModel(HeroAudioFragment fragment) {
        return fragment.viewModel;
    }

    public static final MediaPlayer obtainPlayer(HeroAudioFragment fragment) {
        return fragment.getPlayer();
    }

    public static final void setCurrentAudio(HeroAudioFragment fragment, HeroAudio audio) {
        fragment.currentAudio = audio;
    }

    public final MediaPlayer getPlayer() {
        return (MediaPlayer) this.player$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hero_audio, container, false);
    }

    /**
     * Stops and frees the player together with the view; failures are only printed, so teardown
     * continues.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            getPlayer().reset();
            getPlayer().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        TextView title = (TextView) view.findViewById(R.id.toolbarTitle);
        RecyclerView haRV = (RecyclerView) view.findViewById(R.id.haRV);
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar actionBarSupportActionBar = appCompatActivity.getSupportActionBar();
            if (actionBarSupportActionBar != null) {
                actionBarSupportActionBar.setDisplayHomeAsUpEnabled(true);
                actionBarSupportActionBar.setDisplayShowTitleEnabled(false);
            }
            toolbar.setNavigationOnClickListener(v -> onNavigationClick(appCompatActivity, v));
        }
        Bundle arguments = getArguments();
        // Stays empty when there are no arguments or no heroName entry, which leaves the title
        // blank.
        String heroName = "";
        if (arguments != null) {
            String name = arguments.getString("heroName");
            if (name != null) {
                heroName = name;
            }
        }
        title.setText(heroName);
        Bundle arguments2 = getArguments();
        // Bundle.getInt also yields 0 when the key is missing, so both absent cases load hero 0.
        this.heroId = arguments2 != null ? arguments2.getInt("heroId") : 0;
        this.adapter = new HeroAudioAdapter(this.audioList);
        haRV.setAdapter(this.adapter);
        this.adapter.setOnDownloadClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                // viewModel is only assigned further down in this method, so it is set by the time
                // a click arrives.
                // Valid because the adapter was built on this same list.
                HeroAudioFragment.this.viewModel.saveAudio(HeroAudioFragment.this.audioList.get(position), SaveCallback.instance);
            }
        });
        // the button of the audio that is currently playing
        final Ref.ObjectRef<ImageButton> currentButton = new Ref.ObjectRef<>();
        this.adapter.setOnPlayClickListener(new OnPlayClickListener() {
            @Override
            public void onPlayClick(int position, ImageButton playButton) {
                final HeroAudio aud = HeroAudioFragment.this.audioList.get(position);
                try {
                    // Only one clip plays at a time, so the previous clip's button goes back to
                    // the play icon before this one shows pause.
                    ImageButton previousButton = currentButton.element;
                    if (previousButton != null) {
                        ImageLoader.INSTANCE.loadImage(previousButton, android.R.drawable.ic_media_play, ImageLoader.INSTANCE.createOptions());
                    }
                    currentButton.element = playButton;
                    ImageLoader.INSTANCE.loadImage(playButton, android.R.drawable.ic_media_pause, ImageLoader.INSTANCE.createOptions());
                    // Must be set before prepareAudioCache, because AudioPreparer compares against
                    // it and would skip playback if it still held the previous clip.
                    HeroAudioFragment.this.currentAudio = aud;
                    HeroAudioFragment.this.viewModel.prepareAudioCache(aud, new AudioPreparer(aud, HeroAudioFragment.this, playButton));
                } catch (Exception e) {
                    e.printStackTrace();
                    HeroAudioFragment.this.viewModel.removeInvalidAudioCache(aud);
                    ImageLoader.INSTANCE.loadImage(playButton, android.R.drawable.ic_media_play, ImageLoader.INSTANCE.createOptions());
                }
            }
        });
        // Scoped to the activity rather than the fragment, so fragments of the same activity share
        // one instance.
        this.viewModel = new ViewModelProvider(requireActivity()).get(HeroAudioViewModel.class);
        // Tied to the view lifecycle, so the observer stops when the view is destroyed and a
        // recreated view registers a new one.
        this.viewModel.getAudioList().observe(getViewLifecycleOwner(), list -> onAudiosChanged(this, list));
        this.viewModel.loadHeroAudio(this.heroId);
    }

    public static final void onNavigationClick(AppCompatActivity activity, View view) {
        activity.finish();
    }

    /**
     * Copies the new list into audioList and redraws every row; adapter is already assigned for
     * any update observed after onViewCreated.
     */
    public static final void onAudiosChanged(HeroAudioFragment fragment, List list) {
        fragment.audioList.clear();
        fragment.audioList.addAll(list);
        fragment.adapter.notifyDataSetChanged();
    }
}
