/*
 * Opens the game box as type 16 and follows its links. Once the banner has a click listener the
 * page counts as ready. The first hero entry, the eighth entry and the event centre are then
 * tapped in turn. Each tap's started intent is read right away, so every check sees the intent
 * from its own tap.
 */
package app.selnovex

import android.content.Intent
import android.view.ViewGroup
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import cn.quavolor.palm300heroes.view.pages.hero.GameHeroActivity
import helpers.open
import helpers.started
import helpers.texts
import helpers.toolbars
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue

@RunWith(RobolectricTestRunner::class)
class GameBoxTest {
    @Test
    fun gameBoxLinksOpenHeroesEventsAndPages() {
        val page = open(ContainerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java).putExtra("type", 16))
        val banner = page.findViewById<android.view.View>(R.id.bannerView)
        // The banner having a click listener is what marks the page as ready here.
        assertTrue(waitFor { banner.hasOnClickListeners() })
        // One bar, the screen's own, with its title.
        assertEquals(1, toolbars(page).size)
        assertTrue(texts(page).contains("更多"))
        val heroes = page.findViewById<ViewGroup>(R.id.heroesContainerView)

        // The first entry must open the hero's own activity with hero id 101.
        heroes.getChildAt(0).performClick()
        val hero = started(page)
        assertEquals(GameHeroActivity::class.java.name, hero.component!!.className)
        assertEquals(101, hero.getIntExtra("heroId", 0))

        // The entry at index 7 is expected to open a web page ending in /box/heroes.html instead
        // of a hero page.
        heroes.getChildAt(7).performClick()
        val other = started(page)
        assertEquals(WebViewActivity::class.java.name, other.component!!.className)
        assertTrue(other.getParcelableExtra<WebViewActivity.WebViewParam>("WebViewParam")!!.url.endsWith("/box/heroes.html"))

        page.findViewById<android.view.View>(R.id.actCenterView).performClick()
        val events = started(page)
        assertEquals(17, events.getIntExtra("type", 0))
        // The default of true means the extra must be present and set to false for this check to
        // pass.
        assertFalse(events.getBooleanExtra("showToolbar", true))
    }
}
