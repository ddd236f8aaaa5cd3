/*
 * Shows one news article in an MMWebView. readArguments takes the url and title from the bundle.
 * setupViews hides the ad and comment areas, configures the web view, fetches the article through
 * NewsApi, loads its rebuilt HTML as page data and then asks the presenter to load. A chrome
 * client drives the progress bar and, when loading reaches 100, injects a script that sends image
 * taps to the JavaScriptBridge, while NewsWebViewClient handles link taps. Lifecycle callbacks
 * switch JavaScript and WebView timers on and off, and every view in this file is looked up
 * through findCachedViewById.
 */
package cn.quavolor.palm300heroes.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.text.StringsKt;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.mvp.utils.Logger;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.api.NewsApi;
import shared.modules.app.bridge.JavaScriptBridge;
import cn.quavolor.palm300heroes.kBase.BaseActivity;
import shared.modules.app.data.news.html.NewsHtmlBuilder;
import cn.quavolor.palm300heroes.presenter.ArticlePresenter;
import app.utils.DensityUtils;
import app.utils.ScreenUtils;
import app.image.ToastUtils;
import cn.quavolor.palm300heroes.view.contract.ArticleAdView;
import cn.quavolor.palm300heroes.view.custom.MMWebView;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;

import org.jsoup.nodes.Document;
import java.util.function.Consumer;

public final class NewsWebViewActivity extends BaseActivity implements ArticleAdView {
    /**
     * Raw map from boxed view id to the View found for it; it stays null until the first
     * findCachedViewById call.
     */
    private HashMap viewCache;
    /**
     * Starts as "" rather than null, so the emptiness checks and the share text never see null
     * when no bundle was read.
     */
    private String url = "";
    private String title = "";
    /**
     * Set only in initWebView and dereferenced without a check in onResume, onPause and onStop, so
     * initWebView must run before those callbacks.
     */
    private WebSettings webSettings;
    /**
     * Built while the activity object is constructed, with this activity passed as both arguments.
     */
    private final ArticlePresenter presenter = new ArticlePresenter(this, this);

    @Override
    protected void configWindow(Bundle savedInstanceState) {
        this.setImmersiveStatusBar();
        this.setDeepColorStatusBar();
        this.setSlideExit();
        this.setPixelFormat();
    }

    /**
     * With a null bundle nothing is read and url and title stay "". Otherwise a missing or empty
     * value for either key shows a toast and finishes the activity.
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String value = savedInstanceState.getString("url", "");
            this.url = value;
            value = savedInstanceState.getString("title", "");
            this.title = value;
            if (TextUtils.isEmpty(this.url) || TextUtils.isEmpty(this.title)) {
                ToastUtils.showShortToast("获取数据失败！");
                this.finish();
            }

        }
    }

    @Override
    protected void setupViews() {
        this.setSupportActionBar((Toolbar)this.findCachedViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        TextView textView = (TextView)this.findCachedViewById(R.id.toolbarTitle);
        textView.setText("");
        ((Toolbar)this.findCachedViewById(R.id.toolbar)).setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NewsWebViewActivity.this.finish();
            }
        }));
        // The ad label and ad container become visible again only through showAd.
        textView = (TextView)this.findCachedViewById(R.id.ad_text);
        textView.setVisibility(View.GONE);
        FrameLayout adContainer = (FrameLayout)this.findCachedViewById(R.id.ad_container);
        adContainer.setVisibility(View.GONE);
        textView = (TextView)this.findCachedViewById(R.id.comment_text);
        textView.setVisibility(View.GONE);
        LRecyclerView recyclerView = (LRecyclerView)this.findCachedViewById(R.id.lRecyclerView);
        recyclerView.setVisibility(View.GONE);
        // initWebView runs before the title is set and before the fetch below, so the clients and
        // settings are in place before the first page load.
        this.initWebView();
        textView = (TextView)this.findCachedViewById(R.id.toolbarTitle);
        textView.setText(this.title);
        String tag = this.logTag();
        Logger.INSTANCE.debug(tag, "url: " + this.url);
        // On success the jsoup Document's outer HTML is rebuilt by NewsHtmlBuilder and loaded as
        // data with a null base URL, so the page is never fetched from this.url. On failure the
        // error is only logged and printed, and the web view stays empty.
        NewsApi.fetchDocument(this.url, (new Consumer() {
            @Override
            public final void accept(Object it) {
                this.showDocument((Document)it);
            }

            public final void showDocument(Document document) {
                MMWebView webView = (MMWebView)NewsWebViewActivity.this.findCachedViewById(R.id.webView);
                webView.loadDataWithBaseURL(null, NewsHtmlBuilder.INSTANCE.build(document.outerHtml()), "text/html", "UTF-8", null);
            }
        }), (new Consumer() {
            @Override
            public final void accept(Object it) {
                this.showError((Throwable)it);
            }

            public final void showError(Throwable it) {
                String tag = NewsWebViewActivity.this.logTag();
                Logger.INSTANCE.debug(tag, it.toString());
                it.printStackTrace();
            }
        }));
        // The ad request starts after the article fetch has been issued and does not wait for it;
        // results come back through the ArticleAdView methods below.
        this.presenter.loadArticle();
    }

    private final void initWebView() {
        MMWebView webView = (MMWebView)this.findCachedViewById(R.id.webView);
        // Minimum height is the screen height minus 85dp in pixels; for example a 1920px screen at
        // density 3 gives 1920 - 255 = 1665.
        webView.setMiniHeight(ScreenUtils.INSTANCE.getScreenHeight() - DensityUtils.Instance.dpToPx(85.0F));
        webView = (MMWebView)this.findCachedViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        this.webSettings = settings;
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so resources are always requested from the network.
        settings.setCacheMode(2);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setNeedInitialFocus(true);
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }

        MMWebView newsWebView = (MMWebView)this.findCachedViewById(R.id.webView);
        newsWebView.setFocusable(true);
        newsWebView.setFocusableInTouchMode(true);
        Context context = newsWebView.getContext();
        // Registered as "imageListener", the same name the script in injectImageListener calls
        // through window.imageListener.
        newsWebView.addJavascriptInterface(new JavaScriptBridge(context), "imageListener");
        newsWebView.setWebViewClient((WebViewClient)(new NewsWebViewClient(newsWebView, this)));
        newsWebView.setWebChromeClient((WebChromeClient)(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Progress below 100 keeps the bar visible and never shows less than 20, so 5
                // shows as 20 and 60 as 60. Reaching 100 hides the bar and injects the image
                // script, which happens again on each later report of 100.
                if ((ProgressBar)NewsWebViewActivity.this.findCachedViewById(R.id.progressBar) != null) {
                    if (newProgress == 100) {
                        ProgressBar progressBar = (ProgressBar)NewsWebViewActivity.this.findCachedViewById(R.id.progressBar);
                        progressBar.setVisibility(View.GONE);
                        NewsWebViewActivity.this.injectImageListener();
                    } else {
                        ProgressBar progressBar = (ProgressBar)NewsWebViewActivity.this.findCachedViewById(R.id.progressBar);
                        progressBar.setVisibility(View.VISIBLE);
                        if (newProgress <= 20) {
                            progressBar = (ProgressBar)NewsWebViewActivity.this.findCachedViewById(R.id.progressBar);
                            progressBar.setProgress(20);
                        } else {
                            progressBar = (ProgressBar)NewsWebViewActivity.this.findCachedViewById(R.id.progressBar);
                            progressBar.setProgress(newProgress);
                        }
                    }
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title replaces the toolbar text unless it is empty or contains
                // "about:blank"; the match is case-sensitive.
                if (NewsWebViewActivity.this.isValidUrl(title) && (TextView)NewsWebViewActivity.this.findCachedViewById(R.id.toolbarTitle) != null) {
                    TextView textView = (TextView)NewsWebViewActivity.this.findCachedViewById(R.id.toolbarTitle);
                    textView.setText(title);
                }

            }
        }));
        newsWebView.setDownloadListener((DownloadListener)(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Downloads are not handled here: the URL is handed to whatever app answers a VIEW
                // intent for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                NewsWebViewActivity.this.startActivity(intent);
            }
        }));
    }

    /**
     * Despite its name it checks a title string: it is true only for non-empty text without the
     * exact substring "about:blank".
     */
    private final boolean isValidUrl(String title) {
        CharSequence text = title;
        return !TextUtils.isEmpty(text) && !StringsKt.contains(text, "about:blank", false);
    }

    // Makes every image in the page report its source to the imageListener bridge when tapped.
    private final void injectImageListener() {
        ((MMWebView)this.findCachedViewById(R.id.webView)).loadUrl("javascript:(function(){\n                var objs = document.getElementsByTagName(\"img\");\n                for(var i=0;i<objs.length;i++){\n                      objs[i].onclick=function(){\n                      window.imageListener.showImage(this.src);\n                     }\n                   }\n                })()");
    }

    /**
     * JavaScript is switched on only here, so the injected image script and the bridge work only
     * while the activity is resumed. resumeTimers restarts the process-wide WebView timers that
     * onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        WebSettings settings = this.webSettings;
        settings.setJavaScriptEnabled(true);
        ((MMWebView)this.findCachedViewById(R.id.webView)).resumeTimers();
        ((MMWebView)this.findCachedViewById(R.id.webView)).onResume();
    }

    /**
     * Disables JavaScript before pausing, and pauseTimers stops JavaScript timers for every
     * WebView in the process, not just this one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        WebSettings settings = this.webSettings;
        settings.setJavaScriptEnabled(false);
        ((MMWebView)this.findCachedViewById(R.id.webView)).onPause();
        ((MMWebView)this.findCachedViewById(R.id.webView)).pauseTimers();
    }

    /**
     * Repeats the JavaScript switch-off so it still holds if the activity stops without a matching
     * onPause path having done so.
     */
    @Override
    protected void onStop() {
        super.onStop();
        WebSettings settings = this.webSettings;
        settings.setJavaScriptEnabled(false);
    }

    /**
     * The ad views are detached first. The web view is emptied, its history, cache and form data
     * are cleared, and it is removed from rootView before destroy(), which WebView requires of a
     * view still in the hierarchy. All of this happens before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        ((FrameLayout)this.findCachedViewById(R.id.ad_container)).removeAllViews();
        if ((MMWebView)this.findCachedViewById(R.id.webView) != null) {
            ((MMWebView)this.findCachedViewById(R.id.webView)).loadDataWithBaseURL(null, "about:blank", "text/html", "utf-8", null);
            ((MMWebView)this.findCachedViewById(R.id.webView)).clearHistory();
            ((MMWebView)this.findCachedViewById(R.id.webView)).clearCache(true);
            ((MMWebView)this.findCachedViewById(R.id.webView)).clearFormData();
            ((MMWebView)this.findCachedViewById(R.id.webView)).removeAllViews();
            ((LinearLayout)this.findCachedViewById(R.id.rootView)).removeView((MMWebView)this.findCachedViewById(R.id.webView));
            ((MMWebView)this.findCachedViewById(R.id.webView)).destroy();
        }

        super.onDestroy();
    }

    /**
     * Back first walks the web view's own history and closes the activity only when there is
     * nothing to go back to.
     */
    @Override
    public void onBackPressed() {
        if (((MMWebView)this.findCachedViewById(R.id.webView)).canGoBack()) {
            ((MMWebView)this.findCachedViewById(R.id.webView)).goBack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Does nothing, so the ad label and container stay hidden as setupViews left them.
     */
    public void loadAdFailure() {
    }

    /**
     * A null ad is ignored. Otherwise the ad view is added to the container and both the label and
     * the container become visible.
     */
    public void showAd(NativeExpressADView ad) {
        if (ad != null) {
            ((FrameLayout)this.findCachedViewById(R.id.ad_container)).addView((View)ad);
            TextView adText = (TextView)this.findCachedViewById(R.id.ad_text);
            adText.setVisibility(View.VISIBLE);
            FrameLayout adContainer = (FrameLayout)this.findCachedViewById(R.id.ad_container);
            adContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides only the label; the container keeps the visibility showAd gave it.
     */
    public void onAdClosed() {
        TextView adText = (TextView)this.findCachedViewById(R.id.ad_text);
        adText.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.news_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both items act and then still fall through to super, whose result is returned. Any other id
     * only reaches super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.openByOthers:
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.url));
                this.startActivity(intent);
                break;
            case R.id.share:
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", this.title + "\n" + this.url);
                shareIntent.setType("text/plain");
                this.startActivity(shareIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * After clearing, the next findCachedViewById call for any id runs findViewById again.
     */
    @Override
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * The map is created on first use, and entries live until clearFindViewByIdCache.
     */
    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A lookup that returns null is stored as null, so ids with no view are searched again on
        // every call rather than remembered.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_webview;
    }
}
