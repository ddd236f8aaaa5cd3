package app.image;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import m2.o_2;

public final class SnackbarUtils {
    public static final void showSnackbar(View view, String msg, boolean longDuration) {
        o_2.f(view, "view");
        o_2.f(msg, "msg");
        // Snackbar.make walks up from the view to find a parent to attach to.
        Snackbar.make(view, msg, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }
}
