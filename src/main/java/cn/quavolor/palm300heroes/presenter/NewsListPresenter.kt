/*
 * Serves a news list screen by fetching ten items a page from the news API and filtering them by
 * type on the client. Both refresh and load-more go through the same page builder.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.model.result.RestResult
import cn.quavolor.palm300heroes.view.contract.NewsListView

/**
 * A paged news list, from this version's news, ten a page: the items of one type (all of them for
 * an empty type). The list's url names the page the older versions read it from.
 */
class NewsListPresenter(iView: NewsListView, view: Any) : DataPresenter<NewsListView>(iView, view) {
    /**
     * Filtering happens after paging, so a page can hold fewer than ten items, or none, even when
     * later pages still have items of that type. code and msg pass through unchanged so load can
     * test for 200.
     */
    private fun page(type: String, page: Int) = suspend {
        ApiServices.getSelnoVexApi().getSelnoVexList(page, 10).let { result ->
            RestResult(result.code, result.msg, result.data.filter { type.isEmpty() || it.type == type }.map { it.toNews() })
        }
    }

    /**
     * A refresh always starts at page 1.
     */
    fun refreshNews(url: String, type: String) = load(page(type, 1), { it.loadFailure() }) { v, news -> v.showNews(news) }

    /**
     * An empty result after filtering calls showNoMoreData; failures go to onLoadMoreFailure
     * rather than loadFailure.
     */
    fun loadMoreNews(url: String, type: String, page: Int) = load(page(type, page), { it.onLoadMoreFailure() }) { v, news ->
        if (news.isEmpty()) v.showNoMoreData() else v.showMoreNews(news)
    }
}
