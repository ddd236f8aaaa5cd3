/*
 * Loads a hero's skins from its game data and orders them by sortId. Each one maps to a Skin whose
 * path is heroId/skinAlias.jpg, for example 12/abc.jpg.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.model.bean.Skin
import cn.quavolor.palm300heroes.view.iview.SkinView

/** A hero's skins, from this version's hero data. */
class SkinPresenter(iView: SkinView, view: Any) : DataPresenter<SkinView>(iView, view) {
    fun loadSkins(unCode: String, refresh: Boolean) =
        load({ ApiServices.getGameDataApi().getGameHeroData(unCode.toInt()) }, { it.loadFailure() }) { v, data ->
            v.showSkins(data.skins.sortedBy { it.sortId }.map { Skin(it.skinName, "${it.heroId}/${it.skinAlias}.jpg") })
        }
}
