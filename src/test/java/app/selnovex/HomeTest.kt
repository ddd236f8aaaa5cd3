/*
 * Robolectric tests that drive the home screen, the container pages, the web page and the image
 * viewer against the stub server. Each test opens an activity through the helpers and polls with
 * waitFor until asynchronous loads have landed. It then checks the visible texts, or the intent
 * that a tap started. container builds the ContainerActivity intent that several tests share, and
 * its extras choose which page that activity shows.
 */
package app.selnovex

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageUtils
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.MainActivity
import cn.quavolor.palm300heroes.view.activity.ShowImageActivity
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import helpers.open
import helpers.started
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
import org.robolectric.shadows.ShadowToast
import android.webkit.WebSettings
import stubs.StubServer
import stubs.runFor

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Builds the intent that ContainerActivity reads. "type" selects the page, and "showToolbar"
     * defaults to true, so only a caller that wants the toolbar hidden passes false.
     */
    private fun container(type: Int, showToolbar: Boolean = true) =
        Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java).putExtra("type", type).putExtra("showToolbar", showToolbar)

    @Test
    fun homeShowsTheSectionsAndItsEntriesOpenTheirScreens() {
        val main = open(MainActivity::class.java)
        // The home data arrives asynchronously, so this waits for the first news description
        // before reading any text; an earlier read would see an empty list.
        assertTrue(waitFor { texts(main).any { it.startsWith("第1期资讯") } })
        val shown = texts(main)
        assertTrue(shown.contains("首页"))
        assertTrue(shown.any { it.contains("游戏资讯第1期") })
        assertTrue(shown.contains("精彩集锦1"))
        assertTrue(shown.contains("活动1：登录送好礼"))
        assertTrue("each news item has its description", shown.any { it.startsWith("第1期资讯") })
        // Each label must start a ContainerActivity carrying its own type; the label is the
        // assertion message, so a failure names the entry. started takes the next started intent,
        // so every tap is checked before the next one is made.
        for ((label, type) in listOf("战报查询" to 19, "游戏视频" to 20, "官网资料" to 23, "英雄语音" to 28, "更多" to 16, "游戏资讯" to 1)) {
            tapText(main, label)
            val intent = started(main)
            assertEquals(ContainerActivity::class.java.name, intent.component!!.className)
            assertEquals(label, type, intent.getIntExtra("type", -1))
        }
        tapText(main, "游戏资讯第2期")
        // News entries go to WebViewActivity with a parcelable WebViewParam rather than a plain
        // url extra, and its type must be TYPE_NEWS.
        val news = started(main).getParcelableExtra<WebViewActivity.WebViewParam>("WebViewParam")!!
        assertEquals(WebViewActivity.TYPE_NEWS, news.type)
        // A refreshed list with other items at the same positions: each row describes its own item.
        val model = ViewModelProvider(main)[SelnoVexViewModel::class.java]
        val home = model.selnoVex.value!!
        model.selnoVex.value = home.copy(selnoVexList = home.selnoVexList.reversed())
        // After the reversal the first row must show what was the last item. For example, with
        // issues 1 to N loaded in order, row 0 now shows issue N.
        val first = home.selnoVexList.last().id
        assertTrue(waitFor {
            // zipWithNext pairs each text with the one after it, so pairs led by a news title are
            // (title, description). For a description "第3期资讯…", substringBefore gives "第3期", and
            // the title must then contain "游戏资讯第3期". A row that kept an old description fails this
            // check.
            val rows = texts(main).zipWithNext().filter { it.first.contains("游戏资讯第") }
            rows[0].first.contains("游戏资讯第${first}期") && rows.all { (title, text) -> text.startsWith("第") && title.contains("游戏资讯" + text.substringBefore("资讯")) }
        })
    }

    @Test
    fun allEventsListsRunningThenEndedEventsAndOpensOne() {
        val page = open(ContainerActivity::class.java, container(17, showToolbar = false))
        val list = page.findViewById<RecyclerView>(R.id.jumperListView)
        // The first tab holds the running events, 10 of them in the stub data.
        assertTrue(waitFor { list.adapter!!.itemCount == 10 })
        // The list is measured and laid out by hand so that view holders exist; without a layout
        // pass the position lookup returns null.
        list.measure(0, 0); list.layout(0, 0, 320, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(WebViewActivity::class.java.name, started(page).component!!.className)
        val tabs = page.findViewById<com.google.android.material.tabs.TabLayout>(R.id.jumperTabs)
        tabs.getTabAt(1)!!.select()
        // The second tab lists the ended events, and the same adapter now reports 4 items.
        assertTrue(waitFor { list.adapter!!.itemCount == 4 })
    }

    @Test
    fun aboutShowsNameAndVersion() {
        val page = open(ContainerActivity::class.java, container(12))
        assertEquals("版本 21.09 (21092011)", page.findViewById<TextView>(R.id.aboutVersion).text.toString())
    }

    @Test
    fun webPageLoadsNewsThroughTheBuilderAndOtherPagesByUrl() {
        val app = RuntimeEnvironment.getApplication()
        // A TYPE_NEWS param makes the page fetch the article and hand it to the WebView as data,
        // so the check below reads lastLoadDataWithBaseURL rather than a loaded url.
        val news = WebViewActivity.WebViewParam(WebViewActivity.TYPE_NEWS, "${StubServer.root}/news/1.html", "资讯")
        val newsPage = open(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("WebViewParam", news))
        val web = shadowOf(newsPage.findViewById<android.webkit.WebView>(R.id.webView))
        assertTrue(waitFor { web.lastLoadDataWithBaseURL?.data?.contains("<h3>1.html</h3>") == true })
        // Plain-http parts of a secure page stay out of the page that the bridge serves.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, newsPage.findViewById<android.webkit.WebView>(R.id.webView).settings.mixedContentMode)
        // Back from a page's full-screen video tells the page that it has left full screen.
        var hidden = false
        // A custom view is shown with a callback that records when it is hidden. Back must then
        // leave full screen through that callback before it does anything else.
        newsPage.findViewById<android.webkit.WebView>(R.id.webView).webChromeClient!!
            .onShowCustomView(android.view.View(app)) { hidden = true }
        newsPage.onBackPressed()
        assertTrue(hidden)
        // A bare "url" extra with no WebViewParam is loaded directly, so it shows up as
        // lastLoadedUrl.
        val other = open(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", "${StubServer.root}/events/1.html"))
        assertEquals("${StubServer.root}/events/1.html", shadowOf(other.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun imageViewerCountsPagesAndSavesTheShownImage() {
        val app = RuntimeEnvironment.getApplication()
        val images = listOf(1, 2, 3).map { "${StubServer.root}/static/news/$it.png" }
        // Starting at index 1 means the second of three images, so the title reads position plus
        // one over the count, "2/3".
        ImageUtils.showImages(app, images, 1)
        val intent = shadowOf(app).nextStartedActivity
        val viewer = open(ShowImageActivity::class.java, intent)
        assertEquals("2/3", viewer.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        // Moving the pager updates the title, so index 2 gives "3/3".
        viewer.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 2
        assertEquals("3/3", viewer.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        // Download saves the image currently shown, so the stub must receive a request for 3.png
        // rather than the 2.png the viewer opened on.
        shadowOf(viewer).clickMenuItem(R.id.download)
        assertTrue(waitFor { StubServer.requests.any { it.path!!.endsWith("/static/news/3.png") } })
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("已保存到：") == true })
        // An error answer is no image: nothing is saved and the user is told so.
        ImageUtils.saveImage(viewer, "${StubServer.root}/300report.jumpw.com/api/missing.png")
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("保存失败！") == true })
    }
}
