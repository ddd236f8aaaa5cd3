/*
 * Reads ROM markers from a system property reached by reflection and from Build.DISPLAY. Every
 * call queries afresh, with no caching.
 */
package app.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells MIUI and Flyme apart for StatusBarUtils, from the system properties and the build
 * display string.
 */
public final class RomUtils {
    public static final RomUtils Instance = new RomUtils();

    private static String property(String name) {
        try {
            // SystemProperties is hidden from the public SDK, hence reflection; any failure
            // returns an empty string, which reads as not MIUI.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, name, "");
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isMiui() {
        return !property("ro.miui.ui.version.name").isEmpty();
    }

    /** The number after "V" in ro.miui.ui.version.name, or 0 when it has none. */
    public int getMiuiVersion() {
        // Every non-digit is stripped, so "V12" gives 12 and "V12.5" gives 125.
        String digits = property("ro.miui.ui.version.name").replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
