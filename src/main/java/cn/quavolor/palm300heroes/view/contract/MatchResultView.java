/*
 * Callbacks a screen implements for one match: showResult with the loaded result, or loadFailure
 * when it could not be loaded.
 */
package cn.quavolor.palm300heroes.view.contract;

import app.matchlist.MessageView;
import cn.quavolor.palm300heroes.model.bean.RecordMatchResult;

/** One match's result on the older record screens. */
public interface MatchResultView extends MessageView {
    void showResult(RecordMatchResult result);

    void loadFailure();
}
