/*
 * Plain stand-in for Tencent's MTA statistics SDK (not served; see README): the page events that
 * the older screens report, which here go nowhere.
 */
package com.tencent.stat;

import android.content.Context;

public class StatService {
    /**
     * Does nothing, where MTA's onResume and onPause time the page between them for its
     * statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onStop(Context context) {
    }
}
