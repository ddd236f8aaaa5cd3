/*
 * Loads a hero's game data by its numeric code and maps each skill to a Skill that carries the
 * code it was asked with and a picture named after the skill id.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.model.bean.Skill
import cn.quavolor.palm300heroes.view.iview.HeroSkillView

/** A hero's skills, from this version's hero data. */
class HeroSkillPresenter(iView: HeroSkillView, view: Any) : DataPresenter<HeroSkillView>(iView, view) {
    /**
     * A non-numeric unCode fails inside the request itself, so it ends in the failure message and
     * loadFailure.
     */
    fun loadSkills(unCode: String, refresh: Boolean) =
        load({ ApiServices.getGameDataApi().getGameHeroData(unCode.toInt()) }, { it.loadFailure() }) { v, data ->
            v.setSkills(data.skills.map { Skill(it.skillId.toLong(), unCode, it.skillName, it.skillAlias, it.cooldown, it.cost, it.description, "${it.skillId}.png") })
        }
}
