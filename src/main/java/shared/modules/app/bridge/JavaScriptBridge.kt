/*
 * The page script that ImageListenerHelper injects calls showImage on this object under the name
 * it was added with.
 */
package shared.modules.app.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import app.image.ImageUtils

/** The page's side of an image tap (see ImageListenerHelper): opens the image viewer on that image. */
class JavaScriptBridge(private val context: Context) {

    /**
     * Only methods with this annotation are reachable from page JavaScript, and the WebView calls
     * them on a background thread, not the main thread.
     */
    @JavascriptInterface
    fun showImage(url: String) {
        ImageUtils.showImage(context, url)
    }
}
