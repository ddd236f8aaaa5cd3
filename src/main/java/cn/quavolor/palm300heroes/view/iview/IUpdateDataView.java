/*
 * Callbacks for the data update screen: progress reports along the way, then success or failure
 * once the update ends.
 */
package cn.quavolor.palm300heroes.view.iview;

import app.matchlist.MessageView;

/** The data update screen of the older start. */
public interface IUpdateDataView extends MessageView {
    void showLoading();

    void closeLoading();

    /** progress of 100, with what is being done. */
    void progress(int progress, String message);

    void success();

    void failure();
}
