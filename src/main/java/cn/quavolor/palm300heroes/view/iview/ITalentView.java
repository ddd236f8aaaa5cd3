/*
 * Callbacks for the talents screen: showTalentList with the loaded talents or loadFailure, with
 * showLoading and closeLoading around the load.
 */
package cn.quavolor.palm300heroes.view.iview;

import java.util.List;

import cn.quavolor.palm300heroes.model.bean.Talent;
import app.matchlist.MessageView;

/** The talents screen. */
public interface ITalentView extends MessageView {
    void showTalentList(List<Talent> talents);

    void loadFailure();

    void showLoading();

    void closeLoading();
}
