/*
 * Supplies the MediaPlayer for HeroAudioFragment's lazy player. Each invoke builds a new player
 * marked as media usage with enforced audibility, and the lazy wrapper calls it once per fragment.
 */
package app.hero;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaPlayerFactory extends Lambda<MediaPlayer> implements Function0<MediaPlayer> {
    /**
     * One shared instance is enough, since invoke reads no fields.
     */
    public static final MediaPlayerFactory instance = new MediaPlayerFactory();

    public MediaPlayerFactory() {
        super(0);
    }

    @Override
    public final MediaPlayer invoke() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .setLegacyStreamType(3)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(2)
                .build());
        return player;
    }
}
