/*
 * Loads the media gift packs and shows their mediaList; no onFailure is given, so a failed load
 * only shows the message.
 */
package cn.quavolor.palm300heroes.presenter

import api.ApiServices
import cn.quavolor.palm300heroes.view.iview.MediaGiftsView

/** The media gift packs. */
class MediaGiftsPresenter(iView: MediaGiftsView, view: Any) : DataPresenter<MediaGiftsView>(iView, view) {
    fun loadMediaGifts() = load({ ApiServices.getGameDataApi().getMediaGifts() }) { v, gifts -> v.showMediaGifts(gifts.mediaList) }
}
