/*
 * Tests a hero's voice-line page and the AudioCache behind it. openVoices opens type 18 for hero
 * 101 and waits for the first line, and row reaches a line's view holder by adapter position so
 * its buttons can be clicked. Playback is checked through a ShadowMediaPlayer decoder stub, and
 * saving is checked through the toast that names the written file. A file missing on the stub
 * server must not be cached.
 */
package app.hero

import cn.quavolor.palm300heroes.model.entity.HeroAudio
import stubs.StubServer
import org.junit.Assert.assertFalse
import android.content.Intent
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import helpers.findView
import helpers.open
import helpers.texts
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.runFor

@RunWith(RobolectricTestRunner::class)
class HeroAudioTest {

    private fun openVoices(): ContainerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra("type", 18).putExtra("heroId", 101).putExtra("heroName", "阿尔托莉雅")
        val page = open(ContainerActivity::class.java, intent)
        assertTrue(waitFor { texts(page).containsAll(listOf("阿尔托莉雅", "移动", "第1句台词")) })
        return page
    }

    /**
     * findViewHolderForAdapterPosition gives a holder only for rows laid out on screen, so the
     * early positions used here are reached once the first lines show.
     */
    private fun row(page: ContainerActivity, position: Int) =
        findView(page.window.decorView, RecyclerView::class.java)!!.findViewHolderForAdapterPosition(position) as HeroAudioAdapter.HeroAudioViewHolder

    @Test
    fun aTappedLinePlaysFromTheCache() {
        // The phone's decoder: any file it is given plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        val page = openVoices()
        // The second row is played, so the fragment's current line must be 第2句台词 and not the
        // first.
        row(page, 1).playButton.performClick()
        val fragment = page.currentFragment as HeroAudioFragment
        assertTrue(waitFor { fragment.player.isPlaying })
        assertEquals("第2句台词", fragment.currentAudio.trans)
        assertTrue(app.audio.cache.AudioCache.isCached(fragment.currentAudio))
    }

    @Test
    fun anErrorAnswerIsNotCachedAsTheLine() {
        // The test name marks this path as one the stub server answers with an error, so
        // downloading it must leave no cache entry for it.
        val missing = HeroAudio(heroId = 101, url = "${StubServer.root}/300report.jumpw.com/api/missing.mp3")
        app.audio.cache.AudioCache.download(missing)
        assertFalse(app.audio.cache.AudioCache.isCached(missing))
    }

    @Test
    fun aSavedLineLandsInTheMusicFolder() {
        val page = openVoices()
        row(page, 0).downloadIcon.performClick()
        // The toast text is 已保存到： followed by the full path, which is cut out to find the file.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("已保存到：") == true })
        val saved = java.io.File(ShadowToast.getTextOfLatestToast().removePrefix("已保存到："))
        // The file must sit directly in the public Music directory, not in a subfolder of it.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), saved.parentFile)
        // A non-empty .mp3 shows the bytes were written, not just a file name created.
        assertTrue(saved.name.endsWith(".mp3") && saved.length() > 0)
    }
}
