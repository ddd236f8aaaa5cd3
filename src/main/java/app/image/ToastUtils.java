/*
 * Shows toasts through the application Context, so callers need no Activity. showLongToast and
 * showShortToast fix the duration.
 */
package app.image;

import android.widget.Toast;

import cn.quavolor.palm300heroes.app.MApplication;


public final class ToastUtils {
    public static final void showToast(String msg, boolean longDuration) {
        // 1 and 0 are Toast.LENGTH_LONG and Toast.LENGTH_SHORT.
        Toast.makeText(MApplication.Companion.getContext(), msg, longDuration ? 1 : 0).show();
    }

    public static void showToast$default(String msg, boolean longDuration, int mask, Object marker) {
        // Bit value 2 marks longDuration as not supplied and replaces it with false.
        // showShortToast passes 2, so its flag argument has no effect.
        if ((mask & 2) != 0) {
            longDuration = false;
        }

        showToast(msg, longDuration);
    }

    public static final void showLongToast(String msg) {
        showToast(msg, true);
    }

    public static final void showShortToast(String msg) {
        showToast$default(msg, false, 2, null);
    }

}
