/*
 * Plays a hero's voice clip on the fragment's shared mediaPlayer. The player is reset, pointed at
 * the cached file and prepared asynchronously, and it starts once preparation finishes. Any
 * failure, whether thrown here or reported later by the player, removes the clip from AudioCache.
 */
package app.hero

import android.media.MediaPlayer
import app.audio.cache.AudioCache
import cn.quavolor.palm300heroes.model.entity.HeroAudio
import java.io.File

internal fun BannerHeroDataFragment.playHeroAudio(audio: File, heroAudio: HeroAudio) = try {
    mediaPlayer.reset()
    mediaPlayer.setDataSource(audio.absolutePath)
    mediaPlayer.prepareAsync()
    mediaPlayer.setOnPreparedListener { startPlayback(it) }
    mediaPlayer.setOnErrorListener { mp, _, _ -> handleAudioError(mp, heroAudio) }
} catch (e: Exception) {
    e.printStackTrace()
    AudioCache.remove(heroAudio)
}

private fun startPlayback(mp: MediaPlayer) = mp.start()

/**
 * Returning true marks the error as handled, so no completion callback follows. The cache entry is
 * dropped so the failing file isn't reused.
 */
private fun handleAudioError(mp: MediaPlayer, heroAudio: HeroAudio): Boolean {
    mp.reset()
    AudioCache.remove(heroAudio)
    return true
}
