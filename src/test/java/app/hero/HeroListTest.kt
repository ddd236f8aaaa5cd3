/*
 * Opens the hero list in the container as type 23, checks that it shows no container toolbar, then
 * filters the list and opens a hero. The query 魔术师 is not a shown hero name, yet it keeps 远坂凛 and
 * drops 阿尔托莉雅, so the filter must match on more than the name. Tapping the hero must start type 22
 * with hero id 102, the extras HeroDetailTest uses to open the detail.
 */
package app.hero

import android.content.Intent
import androidx.appcompat.widget.SearchView
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import helpers.findView
import helpers.open
import helpers.started
import helpers.tapText
import helpers.texts
import helpers.toolbars
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.runFor

/** Its own class: a lazy grid, tested first in its JVM (see AllNewsTest). */
@RunWith(RobolectricTestRunner::class)
class HeroListTest {

    @Test
    fun heroListFiltersAndOpensTheDetail() {
        val page = open(ContainerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java).putExtra("type", 23))
        assertTrue(waitFor { texts(page).containsAll(listOf("阿尔托莉雅", "远坂凛")) })
        // The screen draws its own bar; the container shows none.
        assertTrue(toolbars(page).isEmpty())
        findView(page.window.decorView, SearchView::class.java)!!.setQuery("魔术师", false)
        runFor(500)
        assertTrue(texts(page).contains("远坂凛"))
        assertFalse(texts(page).contains("阿尔托莉雅"))
        tapText(page, "远坂凛")
        val detail = started(page)
        assertEquals(22, detail.getIntExtra("type", 0))
        assertEquals(102, detail.getIntExtra("heroId", 0))
    }
}
