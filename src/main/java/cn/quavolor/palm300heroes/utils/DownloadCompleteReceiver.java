/*
 * Receives download completion broadcasts. Once its own download has a stored file, it shows a
 * short toast with the saved location.
 */
package cn.quavolor.palm300heroes.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.image.ToastUtils;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * All four fields are public and must be set before registration, as downloadFile does;
     * onReceive reads them without checks.
     */
    public DownloadManager downloadManager;
    public long downloadId;
    public String directory;
    public String fileName;

    @Override
    public void onReceive(Context context, Intent intent) {
        // getUriForDownloadedFile returns null unless this download finished successfully, so the
        // toast only appears for a stored file and shows directory/fileName.
        if (downloadManager.getUriForDownloadedFile(downloadId) != null) {
            // The location shown is the directory and file name given to downloadFile, not an
            // absolute path.
            ToastUtils.showShortToast("\u5df2\u7ecf\u4fdd\u5b58\u5230\uff1a" + directory + "/" + fileName);
        }
    }
}
