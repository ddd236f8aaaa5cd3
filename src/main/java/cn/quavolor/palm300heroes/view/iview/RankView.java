/*
 * Callbacks for rankings: showRank for the first page, appendRank for each later one, rollbackPage
 * when a page fails, and disableLoadMore once no pages remain.
 */
package cn.quavolor.palm300heroes.view.iview;

import app.matchlist.MessageView;
import cn.quavolor.palm300heroes.model.bean.RecordRank;

/** The rankings: the list of rankings, or one ranking in pages. */
public interface RankView extends MessageView {
    void showRank(RecordRank recordRank);

    void appendRank(RecordRank recordRank);

    void rollbackPage();

    void loadFailure();

    /** The ranking has no more pages. */
    void disableLoadMore();
}
