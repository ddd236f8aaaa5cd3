/*
 * Callbacks for a paged video list: showVideos fills the first page, showMoreVideos adds each
 * later one, and showNoMoreData marks the end. showLoading and closeLoading bracket a load, and
 * the two failure callbacks report failed loads.
 */
package cn.quavolor.palm300heroes.view.contract;

import java.util.List;

import app.matchlist.MessageView;
import cn.quavolor.palm300heroes.model.bean.Bilibili;

/** The older video screen: pages of videos. */
public interface VideoView extends MessageView {
    void showVideos(List<? extends Bilibili.DataBean.VlistBean> list);

    void showMoreVideos(List<? extends Bilibili.DataBean.VlistBean> list);

    void onLoadMoreFailure();

    void loadFailure();

    void showNoMoreData();

    void showLoading();

    void closeLoading();
}
