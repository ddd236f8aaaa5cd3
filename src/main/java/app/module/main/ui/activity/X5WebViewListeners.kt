/*
 * Callbacks that X5WebViewActivity wires into its Tencent X5 WebView and toolbar. They load
 * fetched HTML, copy the page title to the toolbar, pass downloads to another app, close the page,
 * and hide parts of certain sites. Each one holds the activity and calls back into it for state
 * and actions.
 */
package app.module.main.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.X5WebViewActivity
import cn.quavolor.palm300heroes.view.custom.MMX5WebView
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/** Shows a fetched news article in the page's WebView. */
class UrlLoadCallback(private val activity: X5WebViewActivity) : (String) -> Unit {
    override fun invoke(html: String) {
        // If the view is not found, the safe call drops the HTML without error.
        activity.findViewById<MMX5WebView>(R.id.webView)?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}

/** The scripts that hide parts of a page return nothing to keep. */
object HideChromeScript : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = Unit
}

/**
 * Ignores whatever the related-video hiding script returns.
 */
object HideVideosScript : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = Unit
}

/** A page's own title replaces the toolbar's, unless it is a site's generic one. */
class PageChromeClient(private val activity: X5WebViewActivity) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // The title goes through isValidUrl; only titles it accepts replace both the window title
        // and the toolbar text.
        if (activity.isValidUrl(title)) {
            // Set before the toolbar text, so both show the same title.
            activity.title = title
            activity.findViewById<TextView>(R.id.toolbarTitle)?.text = title
        }
    }
}

/** A download link opens in the browser. */
class PageDownloadListener(private val activity: X5WebViewActivity) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, disposition: String?, mimeType: String?, length: Long) {
        // The URL goes to whichever app handles ACTION_VIEW, and the WebView stays on its current
        // page.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

/** The toolbar's back arrow closes the page. */
class ToolbarNavListener(private val activity: X5WebViewActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}

/** Links stay in [webView]; the theme-music site's chrome and the video site's related videos are hidden. */
class WebClient(webView: MMX5WebView, private val activity: X5WebViewActivity) : WebViewClient() {
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        // Called for every resource, so the chrome hiding repeats as the page loads more parts.
        if (activity.type == X5WebViewActivity.TYPE_THEME_MUSIC) activity.hidePageChrome()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs once the page has finished loading, so the related videos exist by the time they
        // are hidden.
        if (activity.type == X5WebViewActivity.TYPE_BILIBILI) activity.hideRelatedVideos()
    }
}
