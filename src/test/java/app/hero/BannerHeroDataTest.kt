/*
 * Exercises the hero page opened as its own activity for hero 101, covering every section's text,
 * the link to an outside data site, a skin's voice and the level calculator. openHero waits until
 * the hero's story text is shown before any test reads the page. The voice test swaps in a decoder
 * stub through ShadowMediaPlayer and then removes the fragment to check that its player is
 * released.
 */
package app.hero

import android.content.Intent
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import cn.quavolor.palm300heroes.view.pages.hero.GameHeroActivity
import helpers.open
import helpers.slide
import helpers.tapAfter
import app.audio.cache.AudioCache
import cn.quavolor.palm300heroes.model.entity.HeroAudio
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.StubServer
import helpers.tapText
import helpers.texts
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerHeroDataTest {

    /**
     * Waiting on the story text keeps each test from reading the page before hero 101's data has
     * arrived.
     */
    private fun openHero(): GameHeroActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameHeroActivity::class.java).putExtra("heroId", 101)
        val page = open(GameHeroActivity::class.java, intent)
        assertTrue(waitFor { texts(page).contains("阿尔托莉雅的故事：剑之骑士。") })
        return page
    }

    @Test
    fun aHerosPageShowsSkinsStatsSkillsItemsTalentsAndSources() {
        val page = openHero()
        val shown = texts(page)
        // Passing the expected text as the assertion message names whichever entry is missing.
        listOf("阿尔托莉雅·1", "5000", "精良", "属性计算器", "阿尔托莉雅·被动", "冷却：9.0", "升级顺序", "装备7", "2100",
            "竞技场装备推荐", "天赋推荐", "最热推荐1", "官方资料站").forEach { assertTrue(it, it in shown) }
        tapText(page, "300英雄资料站")
        // The link is started from the application context, so its intent is read from the
        // application's shadow rather than the activity's.
        val source = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, source.component!!.className)
        assertEquals("https://300data.com/hero_list.html", source.getParcelableExtra<WebViewActivity.WebViewParam>("WebViewParam")!!.url)
    }

    @Test
    fun aSkinsVoicePlaysFromTheCache() {
        // The phone's decoder: any file it is given plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        val page = openHero()
        // The first clickable after the skin name starts that skin's voice.
        tapAfter(page, "阿尔托莉雅·1", 1)
        val fragment = page.supportFragmentManager.fragments.first() as BannerHeroDataFragment
        assertTrue(waitFor { fragment.mediaPlayer.isPlaying })
        // The cache must hold the exact hero id and stub URL of the voice, showing it was stored
        // in AudioCache on the way to playing.
        assertTrue(AudioCache.isCached(HeroAudio(heroId = 101, url = StubServer.root + "/static/sound/skin-101-1.mp3")))
        // Gone, the page lets the phone's decoder go.
        page.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // END is the player's state after release, so removing the fragment must release its
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(fragment.mediaPlayer).state)
    }

    @Test
    fun theCalculatorGrowsStatsWithTheLevel() {
        val page = openHero()
        // The level is moved to 5 before the texts are read again.
        slide(page, 5f)
        val shown = texts(page)
        // Level 5: base plus four steps of growth (hp 520 + 4 × 85, attack 55 + 4 × 3.2).
        assertEquals("860.0", shown[shown.indexOf("生命数值") + 1])
        // Attack follows the hp value as a label and then a number: 55 + 12.8 = 67.8.
        assertEquals(listOf("物理攻击", "67.8"), shown.subList(shown.indexOf("生命数值") + 2, shown.indexOf("生命数值") + 4))
    }
}
