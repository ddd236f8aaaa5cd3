package app.hero

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer

/**
 * Every call builds a fresh, unprepared player, so the shared instance holds no player state.
 */
class MediaPlayerFactory : () -> MediaPlayer {

    companion object {
        val instance: MediaPlayerFactory = MediaPlayerFactory()
    }

    override fun invoke(): MediaPlayer {
        return MediaPlayer().apply {
            // Routes playback as music on the media stream.
            this.setAudioAttributes(
                AudioAttributes.Builder()
                    .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
        }
    }

}
