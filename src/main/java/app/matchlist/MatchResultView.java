/*
 * Shows one loaded match result, ends a refresh, and reports messages.
 */
package app.matchlist;

import cn.quavolor.palm300heroes.model.entity.MatchResultWrapper;

public interface MatchResultView extends MessageView {
    void finishRefresh();

    void showMatchResult(MatchResultWrapper matchResultWrapper);
}
