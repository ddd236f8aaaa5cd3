/*
 * Callbacks for a hero's voice lines page: showSounds with the loaded lines, or loadFailure when
 * loading fails.
 */
package cn.quavolor.palm300heroes.view.iview;

import java.util.List;

import cn.quavolor.palm300heroes.model.bean.Sound;
import app.matchlist.MessageView;

/** A hero's voice lines page of the older hero screen. */
public interface SoundView extends MessageView {
    void showSounds(List<Sound> soundList);

    void loadFailure();
}
