/*
 * Pages through a player's matches on the record site through loadReport, so only a result of "OK"
 * counts as success.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.view.contract.MatchListView

/** A player's matches, ten a page (page 0 first). */
class MatchListPresenter(iView: MatchListView, view: Any) : DataPresenter<MatchListView>(iView, view) {
    /**
     * The first page starts at offset 0, and a null list is shown as an empty list.
     */
    fun loadMatches(name: String) = loadReport({ ApiServices.getGameReportApi().getMatchList(name, 0) }, { it.result }, { it.loadFailure() }) { v, page ->
        v.showMatches(page.list.orEmpty())
    }

    /**
     * index counts pages, so the offset is ten times it: index 2 asks from offset 20. A failure
     * calls rollbackPage instead of loadFailure, and an empty or null page calls showNoMore.
     */
    fun loadMoreMatches(name: String, index: Int) =
        loadReport({ ApiServices.getGameReportApi().getMatchList(name, 10 * index) }, { it.result }, { it.rollbackPage() }) { v, page ->
            if (page.list.isNullOrEmpty()) v.showNoMore() else v.appendMatches(page.list)
        }
}
