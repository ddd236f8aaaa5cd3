/*
 * Feeds the news screen from the news API. Banners come from the wrapper's bannerList, and the
 * latest news from page 1 in a page size of ten. The banner-ad step only ever reports failure.
 * toNews converts a SelnoVex into the News bean that both news presenters show.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.model.bean.News
import cn.quavolor.palm300heroes.model.bean.NewsBanner
import cn.quavolor.palm300heroes.model.entity.SelnoVex
import cn.quavolor.palm300heroes.model.result.RestResult
import cn.quavolor.palm300heroes.view.iview.NewsView

/** The older news screen's banners and latest news, from this version's news. */
class NewsPresenter(iView: NewsView, view: Any) : DataPresenter<NewsView>(iView, view) {
    /**
     * Each banner keeps only its title, image and url; a failure calls onBannerLoadFailed.
     */
    fun loadBanners() = load({ ApiServices.getSelnoVexApi().getSelnoVexWrapper() }, { it.onBannerLoadFailed() }) { v, latest ->
        v.showBanners(latest.bannerList.map { NewsBanner(it.title, it.image, it.url) })
    }

    /**
     * The list is rewrapped in a new RestResult with the same code and msg so load can test for
     * 200. finishLoadingNews runs only on failure.
     */
    fun loadNews() = load({ ApiServices.getSelnoVexApi().getSelnoVexList(1, 10).let { RestResult(it.code, it.msg, it.data) } }, { it.finishLoadingNews() }) { v, list ->
        v.showNews(list.map { it.toNews() })
    }

    /** The banner's ad: no ad SDK serves one here (stubs/sdk), so the banner stays as it is. */
    fun loadBannerAD() {
        iView()?.onBannerADLoadFailed()
    }
}

/** A news item as the older news screens show it. */
fun SelnoVex.toNews() = News().also {
    it.newsTitle = title
    it.newsDate = date
    it.newsUrl = url
    it.newsType = type
    it.setNewsImage(image)
    it.setContent(content)
}
