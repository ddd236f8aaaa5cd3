/*
 * Shows a web page in the X5 web view, with a toolbar title and share and open-elsewhere menu
 * actions. readArguments takes type, url and title from the bundle. setupViews wires the toolbar,
 * calls configureWebView to store the settings and attach the bridge and clients, then calls
 * loadContent. onPause, onStop and onResume switch JavaScript off and on through the stored
 * settings, so configureWebView must run before them. onDestroy blanks and tears down the view,
 * and two helpers inject scripts that hide parts of a page.
 */
package cn.quavolor.palm300heroes.view.activity;

import app.module.main.net.UrlOpener;
import app.module.main.ui.activity.HideChromeScript;
import app.module.main.ui.activity.HideVideosScript;
import app.module.main.ui.activity.PageChromeClient;
import app.module.main.ui.activity.PageDownloadListener;
import app.module.main.ui.activity.ToolbarNavListener;
import app.module.main.ui.activity.UrlLoadCallback;
import app.module.main.ui.activity.WebClient;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseActivity;
import cn.quavolor.palm300heroes.view.custom.MMX5WebView;

import com.tencent.smtt.sdk.WebSettings;

import shared.modules.app.bridge.JavaScriptBridge;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class X5WebViewActivity extends BaseActivity {
    /**
     * Lazily created map from view id to the view found for it, filled by findCachedViewById.
     */
    public HashMap cachedViews;
    /**
     * Page kind codes compared against type. Only TYPE_NEWS (884) and TYPE_BILIBILI (517) are
     * tested in this class, and any other value takes the general path.
     */
    public static final int TYPE_NEWS = 884;
    public static final int TYPE_THEME_MUSIC = 251;
    public static final int TYPE_BILIBILI = 517;
    public static final int TYPE_OTHERS = 340;
    public int type;
    /**
     * Set by configureWebView; onPause, onResume and onStop throw if it is still null.
     */
    public WebSettings settings;

    /**
     * Page scripts reach the JavaScriptBridge object through this global name.
     */
    public final String jsInterfaceName = "imageListener";

    public String url = "";
    public String title = "";

    public static final X5WebViewActivity.X5WebViewActivityCompanion Companion = new X5WebViewActivity.X5WebViewActivityCompanion();

    public static final void access$setType$p(X5WebViewActivity activity, int type) {
        activity.type = type;
    }

    /**
     * Stores the web view's settings in settings and applies them: zoom for non-news pages, wide
     * viewport, DOM storage, database and app cache, and media without a user gesture. It then
     * registers the JavaScript bridge and the page, chrome and download clients.
     */
    public final void configureWebView() {
        MMX5WebView webView = (MMX5WebView)findCachedViewById(R.id.webView);
        WebSettings webViewSettings = webView.getSettings();
        settings = webViewSettings;
        WebSettings webSettings = settings;
        // A null result from getSettings is reported as an uninitialized settings property rather
        // than failing later.
        if (webSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw (RuntimeException) null;
        } else {
            if (type != 884) {
                // News pages keep a fixed scale. Other pages get pinch zoom with the built-in
                // controls but no on-screen zoom buttons.
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
            }

            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Local files may load, but scripts from file URLs cannot reach other files or
            // origins, and content URIs are blocked.
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setCacheMode(1);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setNeedInitialFocus(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            MMX5WebView webView1 = (MMX5WebView)findCachedViewById(R.id.webView);
            webView1.addJavascriptInterface(new JavaScriptBridge(this.getContext()), jsInterfaceName);
            webView1.setFocusable(true);
            webView1.setFocusableInTouchMode(true);
            webView1.setWebViewClient(new WebClient(webView1, this));
            webView1.setWebChromeClient(new PageChromeClient(this));
            webView1.setDownloadListener(new PageDownloadListener(this));
        }
    }

    /**
     * Returns false for null or empty text and for any URL containing one of four fixed
     * substrings, matched case-sensitively. Example: "about:blank#x" gives false, while an address
     * containing none of them gives true.
     */
    public final boolean isValidUrl(String url) {
        return url != null && url.length() != 0 && !StringsKt.contains(url,
            "about:blank", false) && !StringsKt.contains(url, "M 站手机版",
            false) && !StringsKt.contains(url, "M站", false)
            && !StringsKt.contains(url, "猫耳FM", false);
    }

    public final void loadContent(int type, String title, String url) {
        TextView toolbarTitle = (TextView)this.findCachedViewById(R.id.toolbarTitle);
        toolbarTitle.setText(title);
        // News URLs go through UrlOpener with a UrlLoadCallback bound to this activity; every
        // other type loads straight into the web view.
        if (type != 884) {
            ((MMX5WebView) this.findCachedViewById(R.id.webView)).loadUrl(url);
        } else {
            UrlOpener.open(url, this, new UrlLoadCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        // TYPE_BILIBILI pages close at once on Back. Other types step back through web history
        // first and use the default behaviour only when no earlier page remains.
        if (type == 517) {
            finish();
        } else if (((MMX5WebView) this.findCachedViewById(R.id.webView)).canGoBack()) {
            ((MMX5WebView) this.findCachedViewById(R.id.webView)).goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(cn.quavolor.palm300heroes.R.menu.news_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Blanks the page and clears history, cache files, form data and child views. It then
        // detaches the web view from webViewRootView, so destroy runs on a view that is no longer
        // in the layout.
        super.onDestroy();
        ((MMX5WebView)this.findCachedViewById(R.id.webView)).loadUrl("about:blank");
        ((MMX5WebView)this.findCachedViewById(R.id.webView)).clearHistory();
        ((MMX5WebView)this.findCachedViewById(R.id.webView)).clearCache(true);
        ((MMX5WebView)this.findCachedViewById(R.id.webView)).clearFormData();
        ((MMX5WebView)this.findCachedViewById(R.id.webView)).removeAllViews();
        ((LinearLayout)this.findCachedViewById(R.id.webViewRootView)).removeView((View)((MMX5WebView)this.findCachedViewById(R.id.webView)));
        ((MMX5WebView)this.findCachedViewById(R.id.webView)).destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case  cn.quavolor.palm300heroes.R.id.share:
                Intent intent = new Intent("android.intent.action.SEND");
                // The shared text is the activity's getTitle() result, a newline, then url; a
                // title "Patch" with url "u" gives "Patch\nu".
                intent.putExtra("android.intent.extra.TEXT", String.valueOf(this.getTitle()) + '\n' + this.url);
                intent.setType("text/plain");
                this.startActivity(intent);
                break;
            // Hands url to whichever app handles ACTION_VIEW; control then reaches the empty
            // default, and both items return the superclass result.
            case cn.quavolor.palm300heroes.R.id.openByOthers:  this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebSettings webSettings = this.settings;
        if (webSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw (RuntimeException)null;
        } else {
            // Scripts stop while paused, and the web view's own pause and timer pause follow.
            webSettings.setJavaScriptEnabled(false);
            ((MMX5WebView)this.findCachedViewById(R.id.webView)).onPause();
            ((MMX5WebView)this.findCachedViewById(R.id.webView)).pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebSettings webSettings = this.settings;
        if (webSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw (RuntimeException)null;
        } else {
            // JavaScript is switched on only here, before timers and the view resume, so scripts
            // run only while the activity is in front.
            webSettings.setJavaScriptEnabled(true);
            ((MMX5WebView)this.findCachedViewById(R.id.webView)).resumeTimers();
            ((MMX5WebView)this.findCachedViewById(R.id.webView)).onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        WebSettings webSettings = this.settings;
        if (webSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw (RuntimeException)null;
        } else {
            webSettings.setJavaScriptEnabled(false);
        }
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            // A missing type reads as 0, which matches no TYPE_ constant and takes the general
            // paths in loadContent and onBackPressed.
            type = bundle.getInt("type", 0);
            String argument = bundle.getString("url", "");
            this.url = argument;
            argument = bundle.getString("title", "");
            this.title = argument;
        }
    }

    @Override
    public int getLayoutId() {
        return cn.quavolor.palm300heroes.R.layout.activity_x5webview;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The toolbar becomes the action bar with the up arrow on and its own title off.
        // toolbarTitle carries the title instead and stays empty until loadContent sets it.
        this.setSupportActionBar((Toolbar)this.findCachedViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        TextView toolbarTitle = (TextView)this.findCachedViewById(R.id.toolbarTitle);
        toolbarTitle.setText("");
        ((Toolbar)this.findCachedViewById(R.id.toolbar)).setNavigationOnClickListener((View.OnClickListener)(new ToolbarNavListener(this)));
        // configureWebView must run before loadContent, so the settings, bridge and clients are in
        // place for the first load.
        this.configureWebView();
        this.loadContent(type, title, url);
    }

    @Override
    public void configWindow(Bundle savedInstanceState) {
        super.configWindow(savedInstanceState);
        this.setImmersiveStatusBar();
        this.setDeepColorStatusBar();
        this.setSlideExit();
        this.setPixelFormat();
    }

    /**
     * Injects a script that hides the header and footer, zeroes the container's top padding and
     * hides the first match of four class names. HideChromeScript.INSTANCE receives the result,
     * and the script expects all of these elements to exist on the page.
     */
    public final void hidePageChrome() {
        MMX5WebView webView = (MMX5WebView)this.findCachedViewById(R.id.webView);
        if (webView != null) {
            webView.evaluateJavascript("javascript:(function(){\n                var footer = document.querySelector(\"footer\");\n                var header = document.querySelector(\"header\");\n                var container = document.querySelector(\"container\");\n\n                header.style.display=\"none\";\n                footer.style.display=\"none\";\n                container.style.paddingTop = 0;\n\n                var soundAction = document.getElementsByClassName(\"sound-action-container\");\n                var soundMeta = document.getElementById(\"SoundMeta\");\n                var soundRelated = document.getElementsByClassName(\"sound-related\");\n                var tabList = document.getElementsByClassName(\"tab-list\");\n                var danmuku = document.getElementsByClassName(\"danmaku-send-wrap\");\n\n                soundAction[0].style.display=\"none\";\n                soundRelated[0].style.display=\"none\";\n                tabList[0].style.display=\"none\";\n                danmuku[0].style.display=\"none\";\n                })()", HideChromeScript.INSTANCE);
        }

    }

    /**
     * Hides the open-app button and every related-video item after the first three; with five
     * items, indices 3 and 4 are hidden. HideVideosScript.INSTANCE receives the result.
     */
    public final void hideRelatedVideos() {
        MMX5WebView webView = (MMX5WebView)this.findCachedViewById(R.id.webView);
        if (webView != null) {
            webView.evaluateJavascript("javascript:(function(){\n                   var openAppBtn = document.getElementById(\"openAppBtn\");\n                   openAppBtn.style.display=\"none\";\n                   var relativeVideos = document.getElementsByClassName(\"index__item__src-videoPage-relativeVideo-videoItem-\");\n                   for(var i = 0; i < relativeVideos.length; i++){\n                        if(i >= 3){\n                             relativeVideos[i].style.display=\"none\";\n                         }\n                   }\n                })()", HideVideosScript.INSTANCE);
        }

    }

    /**
     * Finds each view once and then serves it from cachedViews. A null result is stored too, but
     * because get then returns null, that lookup repeats on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View  view = (View)this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    public void clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    public static final class X5WebViewActivityCompanion {
        public X5WebViewActivityCompanion() {
        }

    }
}
