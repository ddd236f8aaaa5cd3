/*
 * Handles every link the news page tries to open and returns true in each branch, so the WebView
 * never navigates on its own. A URL containing "http" anywhere opens a WebViewActivity with a
 * bundle. An intent-scheme link is parsed and started only when some activity resolves it, and any
 * other scheme goes to a plain VIEW intent. onPageStarted resets the host activity's progress bar
 * to 20.
 */
package cn.quavolor.palm300heroes.view.activity;

import cn.quavolor.palm300heroes.R;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import kotlin.text.StringsKt;

import cn.quavolor.palm300heroes.view.custom.MMWebView;

import java.net.URISyntaxException;

public final class NewsWebViewClient extends WebViewClient {
    final MMWebView view;
    final NewsWebViewActivity activity;

    NewsWebViewClient(MMWebView view, NewsWebViewActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        if (!StringsKt.contains(s, "http", false) && !StringsKt.contains(s, "https", false)) {
            // intent:// links are opened only as browsable intents without an explicit target
            if (StringsKt.contains(s, "intent", false)) {
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME; a malformed link is only printed and
                    // still returns true.
                    Intent intent = Intent.parseUri(s, 1);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent((ComponentName) null);
                    intent.setSelector((Intent) null);
                    Context context = view.getContext();
                    if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        // Request code -1 means no result is expected.
                        activity.startActivityIfNeeded(intent, -1);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                return true;
            }
            try {
                // Example: "tel:123" becomes a VIEW intent. Any failure to start it, such as no
                // matching app, is caught and printed.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", "资讯详情");
            bundle.putString("url", s);
            // The type value depends only on whether the URL contains "/details/"; the title is
            // always the same fixed text.
            if (StringsKt.contains(s, "/details/", false)) {
                bundle.putInt("type", 884);
            } else {
                bundle.putInt("type", 340);
            }

            activity.startActivity(WebViewActivity.class, bundle);
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        ProgressBar progressBar = (ProgressBar) activity.findCachedViewById(R.id.progressBar);
        progressBar.setProgress(20);
    }
}
