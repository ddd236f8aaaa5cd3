package cn.quavolor.palm300heroes.view.custom

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/** The X5 page's WebView (Tencent's X5 core where installed, the system WebView otherwise). */
class MMX5WebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
