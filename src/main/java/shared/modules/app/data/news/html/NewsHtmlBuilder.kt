/*
 * Parses the fetched HTML with Jsoup and wraps the chosen article element in a new minimal
 * document.
 */
package shared.modules.app.data.news.html

import org.jsoup.Jsoup

/**
 * Turns a fetched news page into a page for the phone: its title and article body only, with
 * images fitted to the screen width.
 */
object NewsHtmlBuilder {

    fun build(originHtml: String): String {
        val document = Jsoup.parse(originHtml)
        // Takes the first element that matches any of these selectors in document order, and uses
        // the whole body when none match.
        val content = document.selectFirst("article, .article, .content, #content") ?: document.body()
        // The viewport meta fits the page to the device width. The title goes into an h3 that
        // NewsDescriptionExtractor later removes.
        return "<html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{padding:8px;font-size:16px;line-height:1.6}img{max-width:100%;height:auto}</style>" +
            "</head><body><h3>${document.title()}</h3>${content.html()}</body></html>"
    }
}
