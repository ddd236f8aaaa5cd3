/*
 * Loads rankings from the record site through loadReport, whose "OK" check decides success for
 * each call.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.view.iview.RankView

/** The record site's rankings: their list, or one ranking (index) in pages of ten (page 0 first). */
class RankPresenter(iView: RankView, view: Any) : DataPresenter<RankView>(iView, view) {
    fun loadRankList() = loadReport({ ApiServices.getGameReportApi().getRankList() }, { it.result }, { it.loadFailure() }) { v, rank -> v.showRank(rank) }

    /**
     * A ranking is first shown from page 0.
     */
    fun loadRank(index: Int) = loadReport({ ApiServices.getGameReportApi().getRank(index, 0) }, { it.result }, { it.loadFailure() }) { v, rank -> v.showRank(rank) }

    /**
     * page is passed as it is, not multiplied by ten. An empty or null rank.rank.list calls
     * disableLoadMore, and a failure calls rollbackPage.
     */
    fun loadMoreRank(index: Int, page: Int) =
        loadReport({ ApiServices.getGameReportApi().getRank(index, page) }, { it.result }, { it.rollbackPage() }) { v, rank ->
            if (rank.rank.list.isNullOrEmpty()) v.disableLoadMore() else v.appendRank(rank)
        }
}
