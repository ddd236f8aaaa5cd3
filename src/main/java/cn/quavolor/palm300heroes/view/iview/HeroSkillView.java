/*
 * Callbacks for a hero's skills page: setSkills with the loaded skills, or loadFailure when
 * loading fails.
 */
package cn.quavolor.palm300heroes.view.iview;

import java.util.List;

import cn.quavolor.palm300heroes.model.bean.Skill;
import app.matchlist.MessageView;

/** A hero's skills page of the older hero screen. */
public interface HeroSkillView extends MessageView {
    void setSkills(List<? extends Skill> skillList);

    void loadFailure();
}
