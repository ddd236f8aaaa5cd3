/*
 * Wraps downloadFile for Java callers and always targets the public Music directory.
 */
package cn.quavolor.palm300heroes.utils;

import android.content.Context;
import android.os.Environment;

/** Downloads of the older screens, into a folder of their own under the phone's Music folder. */
public final class DownloadUtils {
    private DownloadUtils() {
    }

    /**
     * Downloads url as fileName into path (such as /P300Heroes/ThemeMusic) under Music; the system
     * keeps public downloads in its standard folders. mimeType is what the file is; the download
     * keeps the type that the server sends.
     */
    public static long download(Context context, String url, String path, String fileName, String mimeType) {
        // Leading and trailing slashes are removed, so /P300Heroes/ThemeMusic becomes
        // P300Heroes/ThemeMusic and the joined name has no double slash.
        String folder = path.replaceAll("^/+|/+$", "");
        return DownLoadUtilsKt.downloadFile(context, url, Environment.DIRECTORY_MUSIC, folder + "/" + fileName);
    }
}
