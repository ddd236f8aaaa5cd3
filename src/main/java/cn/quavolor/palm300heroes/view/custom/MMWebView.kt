package cn.quavolor.palm300heroes.view.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web page's WebView. */
class MMWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
