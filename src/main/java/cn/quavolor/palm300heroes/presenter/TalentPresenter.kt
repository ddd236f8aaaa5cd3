/*
 * Loads all talents and passes a new mutable copy of the list to showTalentList; a failure calls
 * loadFailure.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.view.iview.ITalentView

/** The talents of the three trees. */
class TalentPresenter(iView: ITalentView, view: Any) : DataPresenter<ITalentView>(iView, view) {
    fun loadTalents(refresh: Boolean) =
        load({ ApiServices.getGameDataApi().getTalents() }, { it.loadFailure() }) { v, talents -> v.showTalentList(talents.toMutableList()) }
}
