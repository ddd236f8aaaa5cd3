/*
 * Callbacks for a hero's stats page: showHeroDetail with the loaded detail, or loadFailure when
 * loading fails.
 */
package cn.quavolor.palm300heroes.view.iview;

import cn.quavolor.palm300heroes.model.bean.HeroDetail;
import app.matchlist.MessageView;

/** A hero's stats page of the older hero screen. */
public interface HeroDetailView extends MessageView {
    void showHeroDetail(HeroDetail heroDetail);

    void loadFailure();
}
