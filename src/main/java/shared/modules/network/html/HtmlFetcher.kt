/*
 * Performs a blocking GET and returns the response body as text.
 */
package shared.modules.network.html

import network.ApiClient
import okhttp3.Request
import java.io.IOException

/** Fetches a page's HTML with the app's HTTP client; an unsuccessful answer is an IOException. */
object HtmlFetcher {

    fun fetch(url: String): String {
        // execute runs on the calling thread, and use closes the response on every path, including
        // the throw below.
        ApiClient.createClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            // A response with no body reads as empty text.
            return response.body?.string() ?: ""
        }
    }
}
