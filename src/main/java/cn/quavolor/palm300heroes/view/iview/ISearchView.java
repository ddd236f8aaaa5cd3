/*
 * Callbacks for the search screen: showList with an untyped List, loadFailure, and showLoading and
 * closeLoading around a load.
 */
package cn.quavolor.palm300heroes.view.iview;

import java.util.List;

import app.matchlist.MessageView;
import cn.quavolor.palm300heroes.model.entity.SearchHistory;

/** The search screen: its history of searches. */
public interface ISearchView extends MessageView {
    void showList(List list);

    void loadFailure();

    void showLoading();

    void closeLoading();
}
