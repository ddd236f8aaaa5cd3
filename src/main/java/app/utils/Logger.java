/*
 * Gates debug logging behind a global on/off switch and a level; with the defaults, enabled is
 * false, so nothing is written.
 */
package app.utils;

import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;


@StabilityInferred(parameters = 0)
public final class Logger {
    public static final Logger Instance = new Logger();
    public static boolean enabled = false;
    public static int level = 1;

    public static final void log(String tag, String msg) {
        if (enabled) {
            int currentLevel = level;
            // Only levels 2 and below write at debug priority, so setting level above 2 silences
            // output even when enabled is true.
            if (currentLevel <= 2) {
                Log.d(tag, msg);
            }
        }
    }
}
