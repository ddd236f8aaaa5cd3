/*
 * Callbacks for the hero grid: setHeroes with the loaded heroes or loadFailure on error, with
 * showLoading and closeLoading around the load.
 */
package cn.quavolor.palm300heroes.view.iview;

import java.util.List;

import cn.quavolor.palm300heroes.model.bean.Hero;
import app.matchlist.MessageView;

/** The hero grid of the older game data screen. */
public interface HeroListView extends MessageView {
    void setHeroes(List<? extends Hero> heroList);

    void loadFailure();

    void showLoading();

    void closeLoading();
}
