/*
 * Reads the url argument, fetches and rebuilds the page on the IO dispatcher, and then loads the
 * resulting HTML into the layout's web view on the main thread. This is the same fetch-and-build
 * path that UrlOpener takes.
 */
package app.module.main.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.quavolor.mvp.utils.Logger
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.custom.MMWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.modules.app.data.news.html.NewsHtmlBuilder
import shared.modules.network.html.HtmlFetcher

/** One news article (ContainerActivity type 7, the bundle's url), shown as the web page shows news. */
class NewsDetailFragment : Fragment(R.layout.fragment_news_detail) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key gives an empty url, which is still fetched; any failure ends in
        // the log.
        val url = arguments?.getString("url").orEmpty()
        // The view lifecycle's scope cancels the work when the view is destroyed, so the loading
        // step below does not run on a view that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val html = withContext(Dispatchers.IO) { NewsHtmlBuilder.build(HtmlFetcher.fetch(url)) }
                view.findViewById<MMWebView>(R.id.webView).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            } catch (e: Exception) {
                Logger.debug("NewsDetailFragment", "$url -> $e")
            }
        }
    }

    companion object {
        /**
         * The caller's bundle becomes the arguments as given; a null bundle leaves the url empty.
         */
        fun newInstance(bundle: Bundle?) = NewsDetailFragment().apply { arguments = bundle }
    }
}
