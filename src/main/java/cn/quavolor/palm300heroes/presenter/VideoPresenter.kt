/*
 * Pages through hero videos ten at a time and converts each one into the VlistBean that the video
 * list and VideoAdapter show.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.model.bean.Bilibili
import cn.quavolor.palm300heroes.model.result.RestResult
import cn.quavolor.palm300heroes.view.contract.VideoView

/** The game videos, from this version's videos of all heroes, ten a page. */
class VideoPresenter(iView: VideoView, view: Any) : DataPresenter<VideoView>(iView, view) {
    /**
     * The first argument is always 0 here. Each item maps aid, title, image, author, videoTime and
     * uploadDate into VlistBean, in that order.
     */
    private fun page(page: Int) = suspend {
        ApiServices.getGameDataApi().getHeroVideos(0, page, 10).let { result ->
            RestResult(result.code, result.msg, result.data.map { Bilibili.DataBean.VlistBean(it.aid, it.title, it.image, it.author, it.videoTime, it.uploadDate) })
        }
    }

    /**
     * A refresh always asks for page 1.
     */
    fun refreshVideos() = load(page(1), { it.loadFailure() }) { v, videos -> v.showVideos(videos) }

    /**
     * An empty page calls showNoMoreData; a failure calls onLoadMoreFailure, not loadFailure.
     */
    fun loadVideos(page: Int) = load(page(page), { it.onLoadMoreFailure() }) { v, videos ->
        if (videos.isEmpty()) v.showNoMoreData() else v.showMoreVideos(videos)
    }
}
