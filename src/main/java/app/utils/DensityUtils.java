/*
 * Converts between density-independent pixels and raw pixels using the application's current
 * display metrics, through one shared Instance.
 */
package app.utils;

import android.util.TypedValue;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.quavolor.palm300heroes.app.MApplication;

@StabilityInferred(parameters = 0)
public final class DensityUtils {
    public static final DensityUtils Instance = new DensityUtils();

    public final int dpToPx(float dp) {
        // applyDimension multiplies dp by the screen density, and the int cast then truncates, so
        // 10dp at density 2.75 gives 27.5, which returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, MApplication.Companion.getApplication().getResources().getDisplayMetrics());
    }

    public final float pxToDp(float px) {
        // Divides by density with no rounding, so 27px at density 2.75 gives about 9.82dp; this is
        // not an exact inverse of dpToPx.
        return px / MApplication.Companion.getApplication().getResources().getDisplayMetrics().density;
    }
}
