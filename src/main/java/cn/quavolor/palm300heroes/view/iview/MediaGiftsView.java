/*
 * Callback for the media gifts page, which has no failure callback beyond what MessageView brings.
 */
package cn.quavolor.palm300heroes.view.iview;

import java.util.List;

import cn.quavolor.palm300heroes.model.bean.MediaGifts;
import app.matchlist.MessageView;

/** The media gifts page. */
public interface MediaGiftsView extends MessageView {
    void showMediaGifts(List<? extends MediaGifts.MediaListBean> mediaGifts);
}
