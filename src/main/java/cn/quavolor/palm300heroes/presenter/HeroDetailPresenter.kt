/*
 * Requests a hero's game data by its numeric code and flattens the hero into a HeroDetail made of
 * strings.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.model.bean.HeroDetail
import cn.quavolor.palm300heroes.view.iview.HeroDetailView

/** A hero's stats and story (the hero of this version's hero data; no prices are served). */
class HeroDetailPresenter(iView: HeroDetailView, view: Any) : DataPresenter<HeroDetailView>(iView, view) {
    /**
     * unCode must be a decimal integer string. toInt runs inside the call lambda, so "abc" throws
     * NumberFormatException in load's try and ends in the failure message plus loadFailure.
     */
    fun loadHeroDetail(unCode: String, refresh: Boolean) =
        load({ ApiServices.getGameDataApi().getGameHeroData(unCode.toInt()) }, { it.loadFailure() }) { v, data ->
            val h = data.hero
            // Each stat is turned into text by a template, so heroId 12 gives the picture name
            // "12.png"; the last two fields are always empty strings.
            v.showHeroDetail(
                HeroDetail(
                    "${h.heroId}.png", "${h.basehp}", "${h.basemp}", "${h.baseAttack}", "${h.magicAttack}", "${h.baseArmor}",
                    "${h.baseMagicArmor}", "${h.critialHit}", "${h.baseAttackSpeed}", "${h.attackDistance}", "${h.moveSpeed}",
                    h.synopsis, "", ""
                )
            )
        }
}
