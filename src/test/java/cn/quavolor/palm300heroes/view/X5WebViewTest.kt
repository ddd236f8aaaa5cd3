/*
 * Checks what X5WebViewActivity hands its web view for each page type set in the intent. A news
 * address ends up as HTML given to loadDataWithBaseURL, while any other address is loaded as it
 * is. The shown helper finds the WebView inside MMX5WebView and reads the calls its Robolectric
 * shadow recorded.
 */
package cn.quavolor.palm300heroes.view

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.X5WebViewActivity
import cn.quavolor.palm300heroes.view.custom.MMX5WebView
import helpers.findView
import helpers.open
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class X5WebViewTest {

    private fun page(type: Int, url: String): X5WebViewActivity = open(
        X5WebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), X5WebViewActivity::class.java)
            .putExtra("type", type).putExtra("title", "资讯").putExtra("url", url)
    )

    /** The system WebView that the X5 view draws with where no X5 core is installed. */
    private fun shown(activity: X5WebViewActivity) =
        shadowOf(findView(activity.findViewById<MMX5WebView>(R.id.webView), WebView::class.java)!!)

    @Test
    fun aNewsPageShowsTheRebuiltArticleAndOtherPagesLoadTheirAddress() {
        val news = page(X5WebViewActivity.TYPE_NEWS, StubServer.root + "/news/1.html")
        assertEquals("资讯", news.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        // The HTML must hold the address's last segment, 1.html, as an h3 heading; it is polled
        // for up to 10 s, as it may come after open returns.
        assertTrue(waitFor { shown(news).lastLoadDataWithBaseURL?.data?.contains("<h3>1.html</h3>") == true })

        val other = page(X5WebViewActivity.TYPE_OTHERS, StubServer.root + "/box/heroes.html")
        // A plain address needs no waiting: it must already be the view's last loaded URL when
        // open returns.
        assertEquals(StubServer.root + "/box/heroes.html", shown(other).lastLoadedUrl)
    }
}
