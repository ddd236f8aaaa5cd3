/*
 * Works on SelnoVex news items using Jsoup, NewsHtmlBuilder and HtmlFetcher.
 */
package newsdesc

import cn.quavolor.palm300heroes.model.entity.SelnoVex
import org.jsoup.Jsoup
import shared.modules.app.data.news.html.NewsHtmlBuilder
import shared.modules.network.html.HtmlFetcher

/** The short text shown under a news title, and the title without its bracketed type prefix. */
object NewsDescriptionExtractor {
    /**
     * Matches one leading tag in 【】 or [] brackets together with the spaces around it, so "[News]
     * Title" becomes "Title". The ^ anchor limits it to the start of the title.
     */
    private val prefix = Regex("^\\s*[【\\[][^】\\]]*[】\\]]\\s*")

    /** The plain text of the news content; without content, that of its page. Blocking: call off the main thread. */
    fun getNewsDescription(news: SelnoVex): String {
        // Parsing and taking text() drops the HTML tags from the stored content.
        val text = Jsoup.parse(news.content).text().trim()
        // Returns the content's text when there is any, or the empty result when there is no url
        // to fetch.
        if (text.isNotEmpty() || news.url.isBlank()) return text
        return try {
            val page = Jsoup.parse(NewsHtmlBuilder.build(HtmlFetcher.fetch(news.url))).body()
            // Drops every h3, including the title heading NewsHtmlBuilder puts first, so the
            // description does not repeat the title.
            page.select("h3").remove()
            page.text().trim()
        } catch (e: Exception) {
            ""
        }
    }

    fun stripTitlePrefix(title: String): String = title.replace(prefix, "")
}
