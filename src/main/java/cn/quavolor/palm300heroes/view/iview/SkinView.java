/*
 * Callbacks for a hero's skins page: showSkins with the loaded skins, or loadFailure when loading
 * fails.
 */
package cn.quavolor.palm300heroes.view.iview;

import java.util.List;

import cn.quavolor.palm300heroes.model.bean.Skin;
import app.matchlist.MessageView;

/** A hero's skins page of the older hero screen. */
public interface SkinView extends MessageView {
    void showSkins(List<? extends Skin> skinList);

    void loadFailure();
}
