/*
 * Callbacks for the fight skills page: setFightSkills with the loaded list, with showLoading and
 * closeLoading around the load.
 */
package cn.quavolor.palm300heroes.view.iview;

import java.util.List;

import cn.quavolor.palm300heroes.model.bean.FightSkill;
import app.matchlist.MessageView;

/** The fight skills page. */
public interface FightSkillView extends MessageView {
    void setFightSkills(List<? extends FightSkill> fightSkillList);

    void showLoading();

    void closeLoading();
}
