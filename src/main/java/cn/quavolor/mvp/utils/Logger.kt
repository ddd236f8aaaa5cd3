/*
 * Writes debug-level lines to logcat under the caller's tag.
 */
package cn.quavolor.mvp.utils

import android.util.Log

/** Debug lines of the app's framework parts. */
object Logger {
    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
