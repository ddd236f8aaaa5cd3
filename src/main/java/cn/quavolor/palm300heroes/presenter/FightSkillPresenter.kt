/*
 * Fetches the fight skills through load and passes them straight to setFightSkills; no onFailure
 * is given, so a failure only shows the message.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.view.iview.FightSkillView

/** The fight skills. */
class FightSkillPresenter(iView: FightSkillView, view: Any) : DataPresenter<FightSkillView>(iView, view) {
    fun loadFightSkills(refresh: Boolean) = load({ ApiServices.getGameDataApi().getFightSkills() }) { v, skills -> v.setFightSkills(skills) }
}
