/*
 * Injects a script that sets an onclick on every img present when the script runs.
 */
package shared.modules.app.web

import android.webkit.WebView

/** Makes each image of the loaded page call the JavaScript bridge's showImage with its address. */
object ImageListenerHelper {

    fun attach(webView: WebView, interfaceName: String, enable: Boolean) {
        if (!enable) return
        // Images added after this point get no handler, so call attach once the page has loaded.
        // interfaceName must match the name the bridge object was added under.
        webView.evaluateJavascript(
            "(function(){var imgs=document.getElementsByTagName('img');" +
                "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.$interfaceName.showImage(this.src);};}})()",
            null
        )
    }
}
