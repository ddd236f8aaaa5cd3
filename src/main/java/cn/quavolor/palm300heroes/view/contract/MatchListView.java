/*
 * Callbacks a screen implements for one player's match list. showMatches gives the first page,
 * appendMatches adds each later page, showNoMore marks the end, and loadFailure reports a failed
 * load.
 */
package cn.quavolor.palm300heroes.view.contract;

import java.util.List;

import app.matchlist.MessageView;
import cn.quavolor.palm300heroes.model.bean.RecordMatchList;

/** A player's match list of the older record screens: a first page, then pages appended. */
public interface MatchListView extends MessageView {
    void showMatches(List<? extends RecordMatchList.ListBean> matchList);

    void appendMatches(List<? extends RecordMatchList.ListBean> matchList);

    void showNoMore();

    /** A page load failed: the page number goes back. */
    void rollbackPage();

    void loadFailure();
}
