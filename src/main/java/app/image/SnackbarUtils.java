/*
 * Shows a Snackbar on the given view, long when the flag is true and short otherwise.
 */
package app.image;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;


public final class SnackbarUtils {
    public static final void showSnackbar(View view, String msg, boolean longDuration) {
        Snackbar.make(view, msg, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }
}
