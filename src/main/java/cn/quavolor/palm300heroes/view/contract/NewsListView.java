/*
 * Callbacks for a paged news list: showNews fills the first page, showMoreNews adds a later one,
 * showNoMoreData marks the end, and the two failure callbacks report failed loads.
 */
package cn.quavolor.palm300heroes.view.contract;

import java.util.List;

import app.matchlist.MessageView;
import cn.quavolor.palm300heroes.model.bean.News;

/** A paged news list of the older news screens. */
public interface NewsListView extends MessageView {
    void showNews(List<? extends News> list);

    void showMoreNews(List<? extends News> list);

    void onLoadMoreFailure();

    void loadFailure();

    void showNoMoreData();
}
