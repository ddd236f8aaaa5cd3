/*
 * Checks the hero detail page, opened in the container as type 22 for hero 101. All of its
 * sections must show, its level calculator must grow the stats, and a refresh must fetch the hero
 * again. The refresh is counted in the stub server's request log. The talents child fragment is
 * compared by identity before and after the refresh to prove it is not replaced.
 */
package app.hero

import stubs.runFor
import org.junit.Assert.assertSame
import android.content.Intent
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import helpers.open
import helpers.slide
import helpers.texts
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class HeroDetailTest {

    private fun openDetail(): ContainerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra("type", 22).putExtra("heroId", 101).putExtra("heroName", "阿尔托莉雅")
        val page = open(ContainerActivity::class.java, intent)
        assertTrue(waitFor { texts(page).contains("最热推荐1") })
        return page
    }

    @Test
    fun heroDetailShowsEveryPartAndRefreshFetchesTheHeroAgain() {
        val page = openDetail()
        val shown = texts(page)
        // skins, hero card, calculator, skills, skill order, equipment, talents
        listOf("阿尔托莉雅·皮肤1", "防御能力", "属性计算器", "英雄技能", "快捷键：被动 冷却时间：11秒 消耗：50", "升级顺序",
            "竞技场装备推荐", "[输出]官方推荐  更新时间: 2021-09-01 12:00:00", "天赋推荐", "最热推荐2").forEach { assertTrue(it, it in shown) }
        // Requests for the hero are counted first, so exactly one more is expected whatever
        // loading the page did on its own.
        val before = StubServer.requests.count { it.path!!.endsWith("/game/heroes/101") }
        val fragment = page.currentFragment as HeroDetailFragment
        val talents = fragment.childFragmentManager.fragments.single { it is HeroTalentFragment }
        // SaveHeroAction is invoked directly on the fragment instead of through a menu tap.
        SaveHeroAction(fragment).invoke()
        assertTrue(waitFor { StubServer.requests.count { it.path!!.endsWith("/game/heroes/101") } == before + 1 })
        // The same talents after the refresh keep their page.
        runFor(1000)
        // assertSame compares identity, so an equal but rebuilt talents fragment would fail.
        assertSame(talents, fragment.childFragmentManager.fragments.single { it is HeroTalentFragment })
    }

    @Test
    fun theCalculatorGrowsStatsWithTheLevel() {
        val page = openDetail()
        slide(page, 5f)
        val shown = texts(page)
        // Level 5: base plus four steps of growth (hp 510 + 4 × 80, attack 51 + 4 × 3).
        val at = shown.indexOf("生命数值")
        // The three texts after the hp label are hp, the attack label and attack: 510 + 320 =
        // 830.0 and 51 + 12 = 63.0.
        assertEquals(listOf("830.0", "物理攻击", "63.0"), shown.subList(at + 1, at + 4))
    }
}
