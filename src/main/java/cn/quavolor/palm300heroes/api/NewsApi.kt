/*
 * Each call starts its own thread and fetches and parses the page there. It then posts either the
 * document or the thrown Exception to the main looper.
 */
package cn.quavolor.palm300heroes.api

import android.os.Handler
import android.os.Looper
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import shared.modules.network.html.HtmlFetcher
import java.util.function.Consumer

/** Fetches web pages of the older article screens. */
object NewsApi {
    /** Fetches url's page off the main thread and hands its document, or the failure, back on it. */
    @JvmStatic
    fun fetchDocument(url: String, onDocument: Consumer<Document>, onError: Consumer<Throwable>) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                // Passing url as the base URI lets relative links in the page resolve to absolute
                // ones.
                val document = Jsoup.parse(HtmlFetcher.fetch(url), url)
                main.post { onDocument.accept(document) }
            } catch (e: Exception) {
                main.post { onError.accept(e) }
            }
        }.start()
    }
}
