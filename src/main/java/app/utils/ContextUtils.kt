/*
 * Queries the package manager about the app's own package.
 */
package app.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** Facts about the installed app read from its context. */
object ContextUtils {

    /**
     * Reads the long version code and narrows it to Int, keeping only its low 32 bits.
     */
    fun getVersionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
}
