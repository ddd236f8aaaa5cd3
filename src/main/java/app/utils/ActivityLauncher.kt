/*
 * Builds an explicit intent for target, copies extras in only when given, and starts it.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Starts an activity of the app with a bundle of extras, from any context. */
object ActivityLauncher {

    fun launch(context: Context, target: Class<out Activity>, extras: Bundle? = null) {
        val intent = Intent(context, target)
        if (extras != null) intent.putExtras(extras)
        // Starting from a non-activity context such as the application needs a new task, or
        // startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
