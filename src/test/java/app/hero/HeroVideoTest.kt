/*
 * Pages through the game video list opened as type 20 and then opens a video. Reaching the bottom
 * of the scroll view asks for page 2. Reaching the bottom a second time while that page is still
 * loading must not ask for page 3. Afterwards the list holds 15 items, and tapping one starts
 * WebViewActivity.
 */
package app.hero

import android.content.Intent
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import helpers.findView
import helpers.open
import helpers.started
import helpers.texts
import helpers.toolbars
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import stubs.runFor

@RunWith(RobolectricTestRunner::class)
class HeroVideoTest {

    @Test
    fun gameVideosPageOnAndOpenTheVideo() {
        val page = open(ContainerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java).putExtra("type", 20))
        assertTrue(waitFor { texts(page).contains("精彩集锦10") })
        assertEquals(1, toolbars(page).size)
        assertTrue(texts(page).contains("游戏视频"))
        val scroll = findView(page.window.decorView, NestedScrollView::class.java)!!
        // Scrolling by the child's full height takes the view to its bottom, the point where the
        // next page is requested.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        // Back at the bottom while page 2 loads: no further page is asked for.
        scroll.scrollTo(0, 0)
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        assertTrue(waitFor { texts(page).contains("精彩集锦15") })
        // The request log must show page 2 and never page 3, which proves the second bottom reach
        // was ignored while loading.
        assertTrue(StubServer.requests.any { it.path!!.contains("videos?heroId=0&page=2") })
        assertTrue(StubServer.requests.none { it.path!!.contains("videos?heroId=0&page=3") })
        val list = findView(page.window.decorView, RecyclerView::class.java)!!
        assertEquals(15, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // runFor gives the click time to start the next activity before its intent is read.
        runFor(300)
        val video = started(page)
        assertEquals(WebViewActivity::class.java.name, video.component!!.className)
    }
}
