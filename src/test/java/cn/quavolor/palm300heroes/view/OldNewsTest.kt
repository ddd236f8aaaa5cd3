/*
 * Tests the main news screen, the paged news and video lists, the article page and the container
 * page of type 7 against the stub. tap scrolls a row into view before clicking it. pageOn and
 * refreshAndPageOn grow a list by paging and check its row count. shownHtml reads what an article
 * WebView was last given as data. Each test checks the rows shown, the paging requests, or the
 * intent a row or link started.
 */
package cn.quavolor.palm300heroes.view

import android.content.Intent
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.NewsWebViewActivity
import cn.quavolor.palm300heroes.view.activity.SearchActivity
import cn.quavolor.palm300heroes.view.activity.TalentActivity
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import cn.quavolor.palm300heroes.view.fragment.MainFragment
import cn.quavolor.palm300heroes.view.fragment.NewsListFragment
import helpers.host
import helpers.open
import helpers.pageOn
import helpers.refreshAndPageOn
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
import stubs.StubServer
import stubs.runFor

/** The older version's news, video and article screens, opened as their code opens them. */
@RunWith(RobolectricTestRunner::class)
class OldNewsTest {
    private val app get() = RuntimeEnvironment.getApplication()


    /**
     * Scrolling first makes the row bound on screen; without it findViewHolderForAdapterPosition
     * returns null for a row far down the list.
     */
    private fun tap(list: LRecyclerView, position: Int) {
        list.scrollToPosition(position)
        runFor(200)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        runFor(200)
    }

    /**
     * orEmpty turns "nothing loaded yet" into an empty string, so waitFor conditions can test it
     * without null checks.
     */
    private fun shownHtml(web: WebView) = shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty()

    @Test
    fun theNewsTabOpensItsMenuAndNewsAndTheVideoTabPagesOn() {
        val page = host(MainFragment())
        assertTrue(waitFor { texts(page).containsAll(listOf("资讯", "视频", "战绩查询", "天赋技能", "游戏资讯第1期：版本更新公告")) })
        // The record and talent shortcuts each start their own activity.
        page.findViewById<android.view.View>(R.id.record).performClick()
        assertEquals(SearchActivity::class.java.name, started(page).component!!.className)
        page.findViewById<android.view.View>(R.id.talent).performClick()
        assertEquals(TalentActivity::class.java.name, started(page).component!!.className)
        val pager = page.findViewById<ViewPager>(R.id.viewpager)
        val news = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0).requireView().findViewById<LRecyclerView>(R.id.lRecyclerView)
        // Rows: the refresh header, the head view, then the news.
        tap(news, 2)
        val web = started(page)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(340, web.getIntExtra("type", 0))
        // Rows of different kinds open different screens: the next row goes to NewsWebViewActivity
        // with type 884, while the row above went to WebViewActivity with type 340.
        tap(news, 3)
        val article = started(page)
        assertEquals(NewsWebViewActivity::class.java.name, article.component!!.className)
        assertEquals(884, article.getIntExtra("type", 0))

        pager.currentItem = 1
        assertTrue(waitFor { texts(page).contains("精彩集锦1") })
        val videos = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(1).requireView().findViewById<LRecyclerView>(R.id.lRecyclerView)
        // A first page gives 12 rows; pageOn then has to reach 17.
        assertTrue(waitFor { videos.adapter!!.itemCount == 12 })
        assertTrue(pageOn(videos, 17))
        tap(videos, 1)
        val video = started(page)
        assertEquals(517, video.getIntExtra("type", 0))
        // A video row passes its page url under the type 517.
        assertEquals("${StubServer.root}/m.bilibili.com/video/av7001.html", video.getStringExtra("url"))
    }

    @Test
    fun aNewsListPagesOnAndAnArticleShowsItsPageAndOpensItsLinks() {
        // The list takes its url and an empty type from the fragment arguments.
        val page = host(NewsListFragment().apply { arguments = android.os.Bundle().apply { putString("url", "http://300.jumpw.com/item/40.html"); putString("type", "") } })
        val list = page.findViewById<LRecyclerView>(R.id.lRecyclerView)
        assertTrue(waitFor { texts(page).contains("游戏资讯第1期：版本更新公告") })
        assertTrue(waitFor { list.adapter!!.itemCount == 12 })
        assertTrue(pageOn(list, 22))
        // Refreshed, the list pages on from its second page again.
        assertTrue(refreshAndPageOn(list, 12, 22))
        // The last news request asked for page=2, which shows that a refresh resets the page
        // counter instead of carrying on.
        assertTrue(StubServer.requests.last { it.path!!.contains("/news?") }.path!!.contains("page=2&"))
        tap(list, 2)
        val opened = started(page)
        assertEquals(NewsWebViewActivity::class.java.name, opened.component!!.className)

        val article = open(NewsWebViewActivity::class.java, opened)
        val web = article.findViewById<WebView>(R.id.webView)
        assertTrue(waitFor { shownHtml(web).contains("<h3>details/2.html</h3>") })
        val link = "${StubServer.root}/news/details/3.html"
        // shouldOverrideUrlLoading returning true means the article keeps the link out of its own
        // WebView and opens it in WebViewActivity instead.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        val next = started(article)
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals(884, next.getIntExtra("type", 0))
        assertEquals(link, next.getStringExtra("url"))
    }

    @Test
    fun type7ShowsTheNewsOfItsUrl() {
        val intent = Intent(app, ContainerActivity::class.java).putExtra("type", 7).putExtra("url", "${StubServer.root}/news/1.html")
        val page = open(ContainerActivity::class.java, intent)
        val web = page.findViewById<WebView>(R.id.webView)
        // Type 7 fetches the url and shows the news as data, the same way an article does.
        assertTrue(waitFor { shownHtml(web).contains("<h3>1.html</h3>") })
    }
}
