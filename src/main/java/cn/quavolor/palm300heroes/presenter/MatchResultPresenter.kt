/*
 * Loads one match from the record site, sending its id as a decimal string. The result is shown
 * only when the site answers "OK"; otherwise loadFailure follows the message.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.view.contract.MatchResultView

/** One match's result. */
class MatchResultPresenter(iView: MatchResultView, view: Any) : DataPresenter<MatchResultView>(iView, view) {
    fun loadMatchResult(matchId: Long) =
        loadReport({ ApiServices.getGameReportApi().getMatch(matchId.toString()) }, { it.result }, { it.loadFailure() }) { v, result -> v.showResult(result) }
}
