/*
 * Loads a hero's voice lines and keeps only the last path segment of each url, so a/b/c.mp3
 * becomes c.mp3. A url with no slash stays whole.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.model.bean.Sound
import cn.quavolor.palm300heroes.view.iview.SoundView

/** A hero's voice lines, from this version's hero voices. */
class SoundPresenter(iView: SoundView, view: Any) : DataPresenter<SoundView>(iView, view) {
    fun loadSounds(unCode: String, refresh: Boolean) =
        load({ ApiServices.getGameDataApi().getHeroAudio(unCode.toInt()) }, { it.loadFailure() }) { v, lines ->
            v.showSounds(lines.map { Sound(it.types, it.trans, it.url.substringAfterLast('/')) })
        }
}
