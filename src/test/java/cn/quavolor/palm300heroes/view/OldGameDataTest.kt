/*
 * Tests the game data, hero detail, fight skill, media gift and talent screens against the stub's
 * data. The helpers host a fragment or open an activity, and waitFor polls until the data is
 * shown. Rows are clicked through the LRecyclerView, whose position 0 is the refresh header, so
 * position 1 is the first data row. Each test checks the intent a click started, the text shown,
 * or the media and download state.
 */
package cn.quavolor.palm300heroes.view

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.EquJJCDetailActivity
import cn.quavolor.palm300heroes.view.activity.HeroesDetailActivity
import cn.quavolor.palm300heroes.view.activity.ShowImageActivity
import cn.quavolor.palm300heroes.view.activity.TalentActivity
import cn.quavolor.palm300heroes.view.activity.TalentDetailActivity
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import cn.quavolor.palm300heroes.view.fragment.FightSkillFragment
import cn.quavolor.palm300heroes.view.fragment.GameDataFragment
import cn.quavolor.palm300heroes.view.fragment.HeroSoundFragment
import helpers.host
import helpers.open
import helpers.started
import helpers.texts
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.StubServer
import stubs.runFor

/** The older version's game data screens, opened as their code opens them, on the stub's data. */
@RunWith(RobolectricTestRunner::class)
class OldGameDataTest {
    private val app get() = RuntimeEnvironment.getApplication()


    /**
     * Every list screen here uses the same lRecyclerView id, so one lookup serves all the tabs.
     */
    private fun list(fragment: Fragment) = fragment.requireView().findViewById<LRecyclerView>(R.id.lRecyclerView)

    /**
     * runFor lets the click handler's work, such as starting an activity, finish before the caller
     * reads the result.
     */
    private fun tapRow(fragment: Fragment, position: Int) {
        list(fragment).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        runFor(200)
    }

    /**
     * Reads the pager's fragments through its adapter; callers then read their views, so getItem
     * must return the fragments the pager shows.
     */
    private fun pages(pager: ViewPager) = (0 until pager.adapter!!.count).map { (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(it) }

    @Test
    fun gameDataTabsListHeroesItemsAndThemeMusic() {
        val page = host(GameDataFragment())
        val pager = page.findViewById<ViewPager>(R.id.viewpager)
        val (heroes, items, music) = pages(pager)
        assertTrue(waitFor { texts(page).containsAll(listOf("英雄", "装备", "主题曲", "阿尔托莉雅")) })
        // Position 1 is the first hero, and its code must reach HeroesDetailActivity as
        // "heroUNCode".
        tapRow(heroes, 1)
        val hero = started(page)
        assertEquals(HeroesDetailActivity::class.java.name, hero.component!!.className)
        assertEquals("101", hero.getStringExtra("heroUNCode"))

        pager.currentItem = 1
        assertTrue(waitFor { texts(page).contains("竞技场装备1") })
        tapRow(items, 1)
        val item = started(page)
        assertEquals(EquJJCDetailActivity::class.java.name, item.component!!.className)
        // The item's price travels as the "pp" extra.
        assertEquals("600", item.getStringExtra("pp"))

        pager.currentItem = 2
        assertTrue(waitFor { texts(page).contains("主题曲1") })
        tapRow(music, 1)
        val web = started(page)
        assertEquals(251, web.getIntExtra("type", 0))
        assertEquals("${StubServer.root}/m.missevan.com/sound/1001", web.getStringExtra("url"))
        // A long press asks, then downloads the song.
        list(music).findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runFor(200)
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals("${StubServer.root}/static.missevan.com/MP3/theme/2.mp3", shadowOf(shadowOf(manager).getRequest(0)).uri.toString())
    }

    @Test
    fun aHerosTabsShowStatsSkillsSkinsAndPlayALine() {
        // Gives every media source a 1000 ms duration and a 0 ms prepare delay, so the shadow
        // player can prepare the line instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        val intent = Intent(app, HeroesDetailActivity::class.java)
            .putExtra("heroName", "阿尔托莉雅").putExtra("heroUNCode", "101").putExtra("heroType", "战士")
        val page = open(HeroesDetailActivity::class.java, intent)
        assertTrue(waitFor { texts(page).containsAll(listOf("阿尔托莉雅", "战士", "生命值：510.0")) })
        val pager = page.findViewById<ViewPager>(R.id.heroes_detail_viewpager)
        pager.currentItem = 1
        assertTrue(waitFor { texts(page).contains("阿尔托莉雅·Q技能") })
        pager.currentItem = 2
        assertTrue(waitFor { texts(page).contains("阿尔托莉雅·皮肤1") })
        // A tap on a skin row opens the image viewer.
        tapRow(pages(pager)[2], 1)
        assertEquals(ShowImageActivity::class.java.name, started(page).component!!.className)
        pager.currentItem = 3
        assertTrue(waitFor { texts(page).contains("第1句台词") })
        val sounds = pages(pager)[3] as HeroSoundFragment
        tapRow(sounds, 1)
        // mediaPlayer is private, so reflection reads it. The line has played once the player
        // reports that it is playing.
        val player = HeroSoundFragment::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        assertTrue(waitFor { (player.get(sounds) as MediaPlayer?)?.isPlaying == true })
    }

    @Test
    fun fightSkillsRetryAfterANetworkErrorAndMediaGiftsOpenTheirPage() {
        // Marks the fight-skill path as unreachable, so the first load fails and the error row is
        // shown.
        StubServer.unreachable += "game/fight-skills"
        val page = host(FightSkillFragment())
        assertTrue(waitFor { texts(page).contains("加载失败，点击重试") })
        assertTrue(texts(page).none { it == "闪现" })
        StubServer.unreachable.clear()
        val fragment = page.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        val adapter = list(fragment).adapter!!
        // Clearing the unreachable path and then tapping the last row, the error row, retries the
        // load, which must now show the skill and its text.
        list(fragment).findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView.performClick()
        assertTrue(waitFor { texts(page).containsAll(listOf("闪现", "竞技场：闪现的效果持续1秒。")) })

        val gifts = open(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java).putExtra("type", 6))
        assertTrue(waitFor { texts(gifts).contains("媒体礼包2") })
        // Position 2 is the second gift, so its title must reach the web page as the "title"
        // extra.
        tapRow(gifts.currentFragment, 2)
        val web = started(gifts)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(340, web.getIntExtra("type", 0))
        assertEquals("媒体礼包2", web.getStringExtra("title"))
    }

    @Test
    fun talentsOpenTheirDetailAndAnItemShowsItsDetail() {
        val talents = open(TalentActivity::class.java, Intent(app, TalentActivity::class.java))
        assertTrue(waitFor { texts(talents).containsAll(listOf("天赋技能", "功能专精", "功能天赋1", "功能天赋2")) })
        // Position 4 is the row for the first talent, and it opens TalentDetailActivity.
        tapRow(talents, 4)
        val detail = started(talents)
        assertEquals(TalentDetailActivity::class.java.name, detail.component!!.className)
        val shown = open(TalentDetailActivity::class.java, detail)
        assertTrue(texts(shown).containsAll(listOf("功能天赋1", "推荐 ★★", "需要功能专精1级")))

        val item = open(
            EquJJCDetailActivity::class.java,
            Intent(app, EquJJCDetailActivity::class.java).putExtra("name", "竞技场装备1").putExtra("pp", "600").putExtra("cp", "350")
        )
        assertTrue(texts(item).containsAll(listOf("装备详情", "竞技场装备1", "购买价格：600", "合成价格：350")))
    }

    /**
     * TalentActivity holds its list directly rather than in a fragment, so this overload finds the
     * list on the activity.
     */
    private fun tapRow(activity: TalentActivity, position: Int) {
        activity.findViewById<LRecyclerView>(R.id.lRecyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        runFor(200)
    }
}
