/*
 * A WebView whose minimum height can be set from outside through setMiniHeight.
 */
package cn.quavolor.palm300heroes.view.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web page's WebView. */
class MMWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    /** The page is at least this tall, even before its content has loaded. */
    fun setMiniHeight(height: Int) {
        // Writes View.minimumHeight, a value in pixels, as View.setMinimumHeight takes.
        minimumHeight = height
    }
}
