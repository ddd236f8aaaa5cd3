/*
 * Loads the theme music and shows it as received; a failed load shows its message and then calls
 * loadFailure.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.view.contract.ThemeMusicView

/** The game's theme music. */
class ThemeMusicPresenter(iView: ThemeMusicView, view: Any) : DataPresenter<ThemeMusicView>(iView, view) {
    fun loadThemeMusic() = load({ ApiServices.getGameDataApi().getThemeMusic() }, { it.loadFailure() }) { v, music -> v.showThemeMusic(music) }
}
