/*
 * Opens the full news list as type 1 and checks its paging. After scrolling to position 10, page 2
 * must be requested from the stub server. After scrolling to position 12, the 13th issue must be
 * shown.
 */
package app.selnovex

import android.content.Intent
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import helpers.open
import helpers.scrollListsTo
import helpers.texts
import helpers.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer

/**
 * Its own class, so that it runs first in its JVM: the host's lazy lists stop laying out new items
 * after an earlier test in the same JVM has run for a while.
 */
@RunWith(RobolectricTestRunner::class)
class AllNewsTest {

    @Test
    fun allNewsLoadsTheNextPageAtTheEnd() {
        val page = open(ContainerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java).putExtra("type", 1))
        assertTrue(waitFor { texts(page).any { it.contains("游戏资讯第1期") } })
        scrollListsTo(page, 10)
        // The page 2 request is awaited before scrolling further, so the later scroll reaches rows
        // that page adds.
        assertTrue(waitFor { StubServer.requests.any { it.path!!.contains("/news?page=2") } })
        scrollListsTo(page, 12)
        assertTrue(waitFor { texts(page).any { it.contains("游戏资讯第13期") } })
    }

}
