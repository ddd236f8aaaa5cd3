/*
 * Loads the hero list and maps each entry to a Hero whose code is the numeric id as text and whose
 * picture is that id plus ".png"; for example, id 7 gives "7" and "7.png". A failure calls
 * loadFailure.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.model.bean.Hero
import cn.quavolor.palm300heroes.view.iview.HeroListView

/** The heroes of the older game data screen, from this version's hero list. */
class HeroListPresenter(iView: HeroListView, view: Any) : DataPresenter<HeroListView>(iView, view) {
    fun loadHeroes(refresh: Boolean) = load({ ApiServices.getGameDataApi().getHeroes() }, { it.loadFailure() }) { v, heroes ->
        v.setHeroes(heroes.map { Hero(it.heroName, it.heroId.toString(), it.types, "${it.heroId}.png") })
    }
}
