/*
 * Starts playback of a hero audio clip once its cached file is ready. An instance is handed to the
 * view model's prepareAudioCache together with the file. prepareAndPlay drops the file if the
 * fragment's current audio has changed; otherwise it loads the file into the fragment's shared
 * MediaPlayer and prepares it asynchronously. The static listeners then start playback when the
 * player is prepared, drop the bad cache entry on error, and restore the play icon when the clip
 * ends.
 */
package app.hero;

import android.media.MediaPlayer;
import android.widget.ImageButton;

import cn.quavolor.palm300heroes.model.entity.HeroAudio;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.image.ImageLoader;

public final class AudioPreparer extends Lambda<Unit> implements Function1<File, Unit> {
    public final HeroAudio audio;
    public final HeroAudioFragment fragment;
    public final ImageButton playButton;

    public AudioPreparer(HeroAudio audio, HeroAudioFragment fragment, ImageButton playButton) {
        super(1);
        this.audio = audio;
        this.fragment = fragment;
        this.playButton = playButton;
    }

    public static final void onPrepared(MediaPlayer player) {
        player.start();
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener. If the view model was never assigned, the Kotlin uninitialized-property
     * error is raised instead.
     */
    public static final boolean onError(HeroAudioFragment fragment, HeroAudio audio, MediaPlayer mediaPlayer, int what, int extra) {
        HeroAudioViewModel heroViewModel = HeroAudioFragment.getViewModel(fragment);
        if (heroViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("heroAudioViewModel");
            throw null;
        }
        heroViewModel.removeInvalidAudioCache(audio);
        return true;
    }

    public static final void onCompletion(ImageButton playButton, MediaPlayer player) {
        ImageLoader.INSTANCE.loadImage(playButton, android.R.drawable.ic_media_play, ImageLoader.INSTANCE.createOptions());
    }

    public final void prepareAndPlay(File cacheFile) {
        try {
            String url = this.audio.getUrl();
            HeroAudio heroAudio = HeroAudioFragment.getCurrentAudio(this.fragment);
            // another audio was selected in the meantime
            if (!Intrinsics.areEqual(url, heroAudio == null ? null : heroAudio.getUrl())) {
                return;
            }
            // reset puts the player back in its idle state, which setDataSource requires whether
            // or not an earlier clip was loaded.
            HeroAudioFragment.obtainPlayer(this.fragment).reset();
            HeroAudioFragment.obtainPlayer(this.fragment).setDataSource(cacheFile.getAbsolutePath());
            HeroAudioFragment.obtainPlayer(this.fragment).prepareAsync();
            HeroAudioFragment.obtainPlayer(this.fragment).setOnPreparedListener(player -> onPrepared(player));
            HeroAudioFragment.obtainPlayer(this.fragment).setOnErrorListener((mediaPlayer, what, extra) -> onError(fragment, audio, mediaPlayer, what, extra));
            HeroAudioFragment.obtainPlayer(this.fragment).setOnCompletionListener(mp -> onCompletion(playButton, mp));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adapts the class to a one-argument Kotlin function so the cache file can be handed in; the
     * Unit return carries no data.
     */
    @Override
    public Unit invoke(File value) {
        prepareAndPlay(value);
        return Unit.INSTANCE;
    }

    // rethrows checked exceptions such as the IOException of setDataSource without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
