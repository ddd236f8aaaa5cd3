/*
 * Callbacks for the theme music page: showThemeMusic with the loaded music, or loadFailure when
 * loading fails.
 */
package cn.quavolor.palm300heroes.view.contract;

import cn.quavolor.palm300heroes.model.bean.ThemeMusic;
import app.matchlist.MessageView;

/** The theme music page of the older game data screen. */
public interface ThemeMusicView extends MessageView {
    void showThemeMusic(ThemeMusic themeMusic);

    void loadFailure();
}
