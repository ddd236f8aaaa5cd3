/*
 * Reads pixel sizes from the application context's display metrics on every call; only the width
 * is exposed as a Java static.
 */
package app.utils

import cn.quavolor.palm300heroes.app.MApplication

/** The screen's size in pixels. */
object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(): Int = MApplication.context.resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = MApplication.context.resources.displayMetrics.heightPixels
}
