/*
 * Fetches a page and rebuilds it with NewsHtmlBuilder on the IO dispatcher. The work runs in the
 * owner's lifecycleScope, so it is cancelled when the owner is destroyed. Failures are only
 * logged, and onLoaded is then not called.
 */
package app.module.main.net

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.modules.app.data.news.html.NewsHtmlBuilder
import shared.modules.network.html.HtmlFetcher

/** Opens a news article as the app shows it: its page fetched and rebuilt, handed to [onLoaded] on the main thread. */
object UrlOpener {
    @JvmStatic
    fun open(url: String, owner: LifecycleOwner, onLoaded: (String) -> Unit) {
        owner.lifecycleScope.launch {
            try {
                onLoaded(withContext(Dispatchers.IO) { NewsHtmlBuilder.build(HtmlFetcher.fetch(url)) })
            } catch (e: Exception) {
                Logger.log("UrlOpener", "UrlOpener -> $e")
            }
        }
    }
}
