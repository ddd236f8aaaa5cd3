/*
 * Shows one web page whose loading and behaviour depend on an integer type, read from a
 * WebViewParam or from loose extras. setupViews relies on readArguments having filled type, url
 * and title. It then configures the WebView in setupWebView and calls loadContent, which either
 * fetches and rebuilds news HTML on an IO coroutine or loads the URL directly. The WebChromeClient
 * and WebViewClientImpl call back into the activity to swap in fullscreen video, to park
 * file-chooser callbacks until onActivityResult, and to update the toolbar title. Lifecycle
 * methods switch JavaScript and WebView timers off and on, and onDestroy cancels the coroutine
 * scope before tearing the WebView down.
 */
package cn.quavolor.palm300heroes.view.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.base.BaseActivity
import cn.quavolor.palm300heroes.view.custom.MMWebView

import shared.modules.app.bridge.JavaScriptBridge
import shared.modules.app.data.news.html.NewsHtmlBuilder
import shared.modules.app.web.ImageListenerHelper
import shared.modules.network.html.HtmlFetcher

import app.image.ToastUtils
import app.utils.ActivityLauncher
import app.utils.Logger
import cn.quavolor.palm300heroes.model.entity.GameVideo
import cn.quavolor.palm300heroes.model.entity.JumperActivity
import cn.quavolor.palm300heroes.model.entity.SelnoVex
import network.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.URISyntaxException

class WebViewActivity : BaseActivity() {

    private lateinit var settings: WebSettings
    /**
     * Holds one of the TYPE_ constants and selects the user agent, zoom, the loading path, back
     * behaviour and whether page chrome is hidden.
     */
    private var type = 0

    /**
     * Passed to ImageListenerHelper.attach each time a resource loads.
     */
    private var enableShowImage: Boolean = false
    /**
     * Set by onShowFileChooser and answered exactly once in onActivityResult, which then clears it
     * so the WebView callback is never invoked twice.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private var mUploadMsg: ValueCallback<Uri>? = null
    /**
     * Request code used both to start the chooser and to recognise its result.
     */
    private val FILECHOOSER_RESULTCODE = 900
    private var customView: View? = null
    private var customViewCallBack: WebChromeClient.CustomViewCallback? = null
    /**
     * While true, back first leaves fullscreen video instead of navigating.
     */
    private var isCustomViewShowing: Boolean = false
    private var url: String = ""
    private var title: String = ""
    private var showMenu = true
    private var showDynamicTitle: Boolean = true
    /**
     * The same name is given to addJavascriptInterface and to ImageListenerHelper.attach, so both
     * must keep matching.
     */
    private val javascriptInterfaceName = "imageListener"
    /**
     * Lazy, so it is only created by the first news load or by the cancel in onDestroy; cancelling
     * it stops an unfinished fetch from touching a destroyed WebView.
     */
    private val scope by lazy { MainScope() }

    override fun getLayoutId(): Int = R.layout.activity_webview

    /**
     * setupWebView must run before loadContent so the first page load already uses the custom
     * settings and clients.
     */
    override fun setupViews() {
        super.setupViews()
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Cleared here; loadContent sets it straight away to the passed title until the page
        // reports its own.
        findViewById<TextView>(R.id.toolbarTitle).text = ""

        // The navigation icon goes through onBackPressed so it leaves fullscreen or walks history
        // just as the back key does.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        setupWebView()
        loadContent(type, title, url)
    }

    /**
     * A WebViewParam wins over loose keys; with null extras every field keeps its initial value.
     */
    override fun readArguments(extras: Bundle?) {
        super.readArguments(extras)
        val param = extras?.getParcelable<WebViewParam>("WebViewParam")
        if (param != null) {
            type = param.type
            url = param.url
            title = param.title
            enableShowImage = param.enableShowImage
            showMenu = param.showMenu
            showDynamicTitle = param.showDynamicTitle
        } else if (extras != null) {
            // Unlike WebViewParam, the loose-key fallback defaults type to 0, which matches no
            // TYPE_ constant, so such a page takes the plain loadUrl path with zoom enabled.
            type = extras.getInt("type", 0)
            url = extras.getString("url", "")
            title = extras.getString("title", "")
            enableShowImage = extras.getBoolean("enableShowImage", false)
            showMenu = extras.getBoolean("showMenu", true)
            showDynamicTitle = extras.getBoolean("showDynamicTitle", true)
        }
    }

    override fun configWindow(savedInstanceState: Bundle?) {
        super.configWindow(savedInstanceState)
        setImmersiveStatusBar()
        setDeepColorStatusBar()
        setPixelFormat()
    }

    /**
     * Example: the user picks a file, so the Uri is wrapped in a one-element array; on cancel, or
     * on RESULT_OK with no data, null is passed, which ends the WebView's chooser request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            FILECHOOSER_RESULTCODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val result = data?.data
                    val msg = "已选择：${result?.path ?: "null"}"
                    ToastUtils.showShortToast(msg)
                    mFilePathCallback?.onReceiveValue(result?.let { arrayOf(it) })
                    mUploadMsg?.onReceiveValue(result)
                } else {
                    mFilePathCallback?.onReceiveValue(null)
                    mUploadMsg?.onReceiveValue(null)
                }
                // Cleared for every result so a later chooser starts with a fresh callback.
                mFilePathCallback = null
                mUploadMsg = null
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The checks run in priority order: fullscreen video first, then TYPE_BILIBILI finishes
     * without walking history, then page history, then the default back.
     */
    override fun onBackPressed() {
        if (isCustomViewShowing) {
            // The WebView is told the custom view is gone before the layout is restored.
            customViewCallBack?.onCustomViewHidden()
            exitFullScreenVideo()
        } else if (type == TYPE_BILIBILI) {
            finish()
        } else if (findViewById<MMWebView>(R.id.webView).canGoBack()) {
            findViewById<MMWebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * showMenu picks the share, open and copy menu; otherwise only a close item is offered.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (showMenu) {
            menuInflater.inflate(R.menu.news_toolbar, menu)
        } else {
            menuInflater.inflate(R.menu.menu_close, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Loading about:blank first stops the current page, and the view is detached from its parent
     * before destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        val webView = findViewById<MMWebView>(R.id.webView)
        val parent = findViewById<FrameLayout>(R.id.webViewRootView)
        webView.let {
            it.loadUrl("about:blank")
            it.clearHistory()
            it.clearCache(true)
            it.clearFormData()
            it.removeAllViews()
            parent.removeView(it)
            it.destroy()
        }
    }

    /**
     * The url field is only assigned in readArguments, so share, open and copy always use the
     * launch URL, even after navigating inside the page.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                val intent = Intent(Intent.ACTION_SEND)
                // getTitle() is the Activity's own title, not the toolbarTitle text set from the
                // page.
                intent.putExtra(Intent.EXTRA_TEXT, "${getTitle()}\n$url")
                intent.type = "text/plain"
                startActivity(intent)
            }
            R.id.openByOthers -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
            R.id.copyLink -> {
                try {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("Label", url)
                    clipboard.setPrimaryClip(clipData)
                    ToastUtils.showShortToast("已复制到剪贴板：$url")
                } catch (e: Exception) {
                }
            }
            R.id.close -> {
                finish()
            }
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * pauseTimers pauses layout, parsing and JavaScript timers for all WebViews in the process,
     * not just this one; onResume undoes it in reverse order.
     */
    override fun onPause() {
        super.onPause()
        // settings is lateinit, so this line throws if setupWebView has not run yet.
        settings.javaScriptEnabled = false
        findViewById<MMWebView>(R.id.webView).onPause()
        findViewById<MMWebView>(R.id.webView).pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        settings.javaScriptEnabled = true
        findViewById<MMWebView>(R.id.webView).resumeTimers()
        findViewById<MMWebView>(R.id.webView).onResume()
    }

    /**
     * JavaScript stays off while the activity is not visible; onResume turns it back on.
     */
    override fun onStop() {
        super.onStop()
        settings.javaScriptEnabled = false
    }

    // Hides the page header, footer and sound controls of the theme music page
    fun hidePageChrome() {
        // Invoked from onLoadResource for TYPE_THEME_MUSIC, so it runs once per loaded resource;
        // if any queried element is missing the script throws there and the later hiding steps are
        // skipped.
        findViewById<MMWebView>(R.id.webView)?.evaluateJavascript(
            "javascript:(function(){\n" +
                    "                var footer = document.querySelector(\"footer\");\n" +
                    "                var header = document.querySelector(\"header\");\n" +
                    "                var container = document.querySelector(\"container\");\n" +
                    "\n" +
                    "                header.style.display=\"none\";\n" +
                    "                footer.style.display=\"none\";\n" +
                    "                container.style.paddingTop = 0;\n" +
                    "\n" +
                    "                var soundAction = document.getElementsByClassName(\"sound-action-container\");\n" +
                    "                var soundMeta = document.getElementById(\"SoundMeta\");\n" +
                    "                var soundRelated = document.getElementsByClassName(\"sound-related\");\n" +
                    "                var tabList = document.getElementsByClassName(\"tab-list\");\n" +
                    "                var danmuku = document.getElementsByClassName(\"danmaku-send-wrap\");\n" +
                    "\n" +
                    "                soundAction[0].style.display=\"none\";\n" +
                    "                soundRelated[0].style.display=\"none\";\n" +
                    "                tabList[0].style.display=\"none\";\n" +
                    "                danmuku[0].style.display=\"none\";\n" +
                    "                })()"
        ) {}
    }

    /**
     * Needs customView from onShowCustomView; it hides the page container, shows the video
     * container, sets the fullscreen flag and rotates to fullScreenRotation().
     */
    fun enterFullScreenVideo() {
        if (customView == null) return

        findViewById<FrameLayout>(R.id.fullVideoContainer).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.webViewContainer).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fullVideoContainer).addView(customView)
        findViewById<FrameLayout>(R.id.fullVideoContainer).bringToFront()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setScreenRotate(fullScreenRotation())
        // Set last so onBackPressed only routes to exitFullScreenVideo once the swap is done.
        isCustomViewShowing = true
    }

    /**
     * Reverses enterFullScreenVideo: removeAllViews detaches the custom view, the page container
     * returns, and the rotation goes back to defaultRotation().
     */
    fun exitFullScreenVideo() {
        if (customView == null) return
        findViewById<FrameLayout>(R.id.fullVideoContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.fullVideoContainer).visibility = View.GONE
        findViewById<LinearLayout>(R.id.webViewContainer).visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setScreenRotate(defaultRotation())
        isCustomViewShowing = false
    }

    /**
     * Assigns the lateinit settings field, so it must run before onPause, onResume or onStop touch
     * it.
     */
    fun setupWebView() {
        val webView = findViewById<MMWebView>(R.id.webView)
        settings = webView.settings
        // A fixed mobile user agent string is set for TYPE_BILIBILI pages only.
        if (type == TYPE_BILIBILI) {
            settings.userAgentString =
                "Mozilla/5.0 (Linux; U; Android 5.1; zh-cn; OPPO R9tm Build/LMY47I) AppleWebKit/537.36 (KHTML, like Gecko)Version/4.0 Chrome/37.0.0.0 MQQBrowser/7.5 Mobile Safari/537.36"
        }
        // Every type but news gets pinch zoom; displayZoomControls false keeps the on-screen zoom
        // buttons hidden.
        if (type != TYPE_NEWS) {
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
        }
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowContentAccess = true
        // A cached copy is served whenever one exists, even if expired, and the network is only
        // used on a cache miss.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(true)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        settings.setNeedInitialFocus(true)
        settings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, HTTP subresources are blocked on HTTPS pages.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // Lets page media start without a user tap, which embedded video pages rely on.
        settings.mediaPlaybackRequiresUserGesture = false

        // JavaScriptBridge is exposed under javascriptInterfaceName so scripts injected by
        // ImageListenerHelper can reach it.
        webView.addJavascriptInterface(
            JavaScriptBridge(activityContext()),
            javascriptInterfaceName
        )

        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        // Downloads are not handled in-app; the URL is handed to whatever app handles ACTION_VIEW.
        webView.setDownloadListener { url, _, _, _, _ ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        webView.webViewClient = WebViewClientImpl(webView, this)
        webView.webChromeClient = object : WebChromeClient() {

            override fun onHideCustomView() {
                exitFullScreenVideo()
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is hidden at 100, and nothing shown here makes it visible again on later
                // navigations.
                findViewById<ProgressBar>(R.id.progressBar)?.apply {
                    if (newProgress == 100) {
                        visibility = View.GONE
                    } else {
                        progress = newProgress
                    }
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Page titles replace the toolbar text only if showDynamicTitle is on and
                // isValidTitle accepts them.
                if (showDynamicTitle && isValidTitle(title)) {
                    findViewById<TextView>(R.id.toolbarTitle)?.text = title
                }
            }

            // Stores the view and callback first because enterFullScreenVideo returns early while
            // customView is null.
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                customView = view
                customViewCallBack = callback
                enterFullScreenVideo()
            }

            // Returning true claims the request; the callback waits in mFilePathCallback until
            // onActivityResult answers it.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                this@WebViewActivity.mFilePathCallback = filePathCallback
                openFileChooser()
                return true
            }
        }
    }

    /**
     * Example: null, "", "about:blank" or a title containing "猫耳FM" all return false, so the
     * toolbar keeps its previous text.
     */
    fun isValidTitle(title: String?): Boolean {
        return !title.isNullOrEmpty() && !title.contains("about:blank") && !title.contains("M 站手机版") && !title.contains(
            "M站"
        ) && !title.contains("猫耳FM")
    }

    /**
     * The type, title and url parameters shadow the fields of the same names.
     */
    fun loadContent(type: Int, title: String, url: String) {
        findViewById<TextView>(R.id.toolbarTitle).text = title
        if (type == TYPE_NEWS) {
            // Fetching and rebuilding run on IO; a failure is only logged, and the WebView stays
            // without content.
            scope.launch(Dispatchers.IO) {
                try {
                    val originHtml = HtmlFetcher.fetch(url)
                    val htmlEntity = NewsHtmlBuilder.build(originHtml)
                    // The WebView is only touched on the main thread, hence the switch before
                    // loading the built HTML.
                    withContext(Dispatchers.Main) {
                        // With a null base URL the data has no origin, so relative links in the
                        // built HTML do not resolve against the source site.
                        findViewById<MMWebView>(R.id.webView)?.loadDataWithBaseURL(
                            null,
                            htmlEntity,
                            "text/html",
                            "UTF-8",
                            null
                        )
                    }
                } catch (e: Exception) {
                    Logger.log(logTag(), "${logTag()} -> $e")
                }
            }
        } else {
            findViewById<MMWebView>(R.id.webView).loadUrl(url)
        }
    }

    /**
     * Asks for any openable file of any MIME type; the pick comes back to onActivityResult under
     * FILECHOOSER_RESULTCODE.
     */
    fun openFileChooser() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.type = "*/*"
        i.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(
            Intent.createChooser(i, "选择上传文件"),
            FILECHOOSER_RESULTCODE
        )
    }

    /**
     * As a nested class it can read the activity's private fields such as type, enableShowImage
     * and javascriptInterfaceName.
     */
    private class WebViewClientImpl(
        private val view: MMWebView,
        private val activity: WebViewActivity
    ) : WebViewClient() {

        /**
         * Fires for every resource, so image listeners are attached again and theme-music pages
         * re-hide their chrome each time.
         */
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            Logger.log(activity.logTag(), "${activity.logTag()} -->onLoadResource: $url")
            if (view != null) {
                ImageListenerHelper.attach(view, activity.javascriptInterfaceName, activity.enableShowImage)
            }
            if (activity.type == TYPE_THEME_MUSIC) {
                activity.hidePageChrome()
            }
        }

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            Logger.log(activity.logTag(), "${activity.logTag()} <-- loadSuccess: $url")
            val title = view?.title
            // Uses the same filter as onReceivedTitle, so the finished page's title only replaces
            // the toolbar text when it passes.
            if (activity.showDynamicTitle && activity.isValidTitle(title)) {
                activity.findViewById<TextView>(R.id.toolbarTitle)?.text = title
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.log(activity.logTag(), "${activity.logTag()} --> loadUrl: $url")
        }

        /**
         * Example: an http or https link loads in this WebView and returns true; other schemes go
         * to external apps.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Any URL starting with "http" also covers "https", so the second test never decides
            // the outcome.
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url)
                return true
            } else if (url.startsWith("intent")) {
                // Only start the parsed intent as a browsable one without an explicit target
                try {
                    // URI_INTENT_SCHEME turns an intent: link into an Intent with its action, data
                    // and extras.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // this.view is the constructor's MMWebView, not the parameter, and only
                    // supplies a Context for the package manager.
                    val size = this.view.context.packageManager
                        .queryIntentActivities(intent, 0).size
                    if (size > 0) {
                        // Request code -1 means no result comes back; true is returned even when
                        // no activity matched, so nothing loads in the WebView.
                        activity.startActivityIfNeeded(intent, -1)
                    }
                    return true
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            } else {
                // Other schemes are handed to an external app
                if (url.startsWith("weixin://")) {
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity.startActivityIfNeeded(intent, -1)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // NEW_TASK with SINGLE_TOP; true is returned even if no app handles the
                        // scheme, so the WebView never tries to load it.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /** What a caller asks the page to show; it travels as the extra "WebViewParam". */
    class WebViewParam @JvmOverloads constructor(
        val type: Int = TYPE_OTHERS,
        val url: String = "",
        val title: String = "",
        val enableShowImage: Boolean = false,
        val showMenu: Boolean = true,
        val showDynamicTitle: Boolean = true
    ) : Parcelable {
        /**
         * Field order must mirror createFromParcel: int, two strings, then the three flags as 1 or
         * 0, e.g. true, false, true become [1, 0, 1].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(type)
            dest.writeString(url)
            dest.writeString(title)
            dest.writeIntArray(intArrayOf(if (enableShowImage) 1 else 0, if (showMenu) 1 else 0, if (showDynamicTitle) 1 else 0))
        }

        override fun describeContents() = 0

        /**
         * The companion is named CREATOR so the Parcelable machinery finds the static creator
         * field.
         */
        companion object CREATOR : Parcelable.Creator<WebViewParam> {
            override fun createFromParcel(source: Parcel): WebViewParam {
                val type = source.readInt()
                val url = source.readString() ?: ""
                val title = source.readString() ?: ""
                // A missing array falls back to [0, 1, 1], which matches the constructor defaults
                // for the three flags.
                val flags = source.createIntArray() ?: intArrayOf(0, 1, 1)
                return WebViewParam(type, url, title, flags[0] == 1, flags[1] == 1, flags[2] == 1)
            }

            override fun newArray(size: Int): Array<WebViewParam?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Every launcher wraps its parameters in one WebViewParam under the key readArguments
         * looks for first.
         */
        fun launch(context: Context, param: WebViewParam) =
            ActivityLauncher.launch(context, WebViewActivity::class.java, Bundle().apply { putParcelable("WebViewParam", param) })

        /**
         * Plain pages use TYPE_OTHERS with image listeners off and the menu and dynamic title on.
         */
        fun launchUrl(context: Context, url: String, title: String = "") = launch(context, WebViewParam(TYPE_OTHERS, url, title))

        /**
         * News pages take the fetch-and-rebuild path in loadContent, with image listeners on.
         */
        fun launchNews(context: Context, news: SelnoVex) =
            launch(context, WebViewParam(TYPE_NEWS, news.url, news.title, enableShowImage = true))

        /**
         * The video address is built from video.aid and passed through ApiClient.serverUrl before
         * loading.
         */
        fun launchVideo(context: Context, video: GameVideo) = launch(
            context, WebViewParam(TYPE_BILIBILI, ApiClient.serverUrl("https://m.bilibili.com/video/av${video.aid}"), video.title)
        )

        fun launchJumper(context: Context, jumper: JumperActivity) =
            launch(context, WebViewParam(TYPE_OTHERS, jumper.url, jumper.title, enableShowImage = true))

        /**
         * These values are only compared with each other and with type; the loose-extras default
         * of 0 matches none of them.
         */
        const val TYPE_OTHERS = 340
        const val TYPE_THEME_MUSIC = 251
        const val TYPE_NEWS = 884
        const val TYPE_BILIBILI = 517
    }
}
