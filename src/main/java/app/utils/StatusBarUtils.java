/*
 * Switches a window's status bar to dark icons over a light or transparent background, and reports
 * the status bar height. setStatusBarLightMode is the entry point. It asks RomUtils which ROM is
 * running, then calls a reflection-based vendor routine or setStatusBarLightModeM, or falls back
 * to translucent bars below API 23. Each reflective step catches its own exceptions and reports
 * them through Logger, so a failure on a device without the hidden members is logged rather than
 * thrown.
 */
package app.utils;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.quavolor.palm300heroes.app.MApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;


@StabilityInferred(parameters = 0)
public final class StatusBarUtils {
    public static final StatusBarUtils Instance = new StatusBarUtils();

    // Flyme exposes its dark status bar icon flag through hidden LayoutParams fields
    public final void setFlymeLightStatusBar(Window window) {
        // Below API 23 the platform has no light status bar flag, so only the hidden LayoutParams
        // fields are tried.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            try {
                WindowManager.LayoutParams attributes = window.getAttributes();
                Field darkIconField = attributes.getClass().getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                darkIconField.setAccessible(true);
                int darkIconFlag = darkIconField.getInt(attributes);
                Field meizuFlagsField = attributes.getClass().getDeclaredField("meizuFlags");
                meizuFlagsField.setAccessible(true);
                int meizuFlags = meizuFlagsField.getInt(attributes);
                // ORs the dark icon bit into the existing flags, so every other bit stays set; the
                // write is skipped when the bit is already present.
                int newFlags = darkIconFlag | meizuFlags;
                if (meizuFlags != newFlags) {
                    meizuFlagsField.setInt(attributes, newFlags);
                }
            } catch (Exception e) {
                Logger.log("StatusBarUtils", "FlymeStatusBarLightMode: " + e.getMessage());
            }
        } else {
            try {
                View decorView = window.getDecorView();
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // Each of the three try blocks stands alone, so if this reflective lookup fails,
                // the status bar colour step below still runs.
                Field lightStatusBarField = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR");
                int lightStatusBarFlag = lightStatusBarField.getInt(null);
                int newVisibility = systemUiVisibility | lightStatusBarFlag;
                if (newVisibility != systemUiVisibility) {
                    decorView.setSystemUiVisibility(newVisibility);
                }
            } catch (Exception e) {
                Logger.log("StatusBarUtils", "FlymeStatusBarLightMode: " + e.getMessage());
            }
            try {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                Field statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
                // Only a non-zero colour is rewritten to 0, which is fully transparent, and then
                // pushed back with setAttributes; a colour that is already 0 causes no attribute
                // update.
                if (statusBarColorField.getInt(layoutParams) != 0) {
                    statusBarColorField.set(layoutParams, 0);
                    window.setAttributes(layoutParams);
                }
            } catch (Exception e) {
                Logger.log("StatusBarUtils", "FlymeStatusBarLightMode: " + e.getMessage());
            }
        }
    }

    public final int getStatusBarHeight() {
        int identifier = MApplication.Companion.getApplication().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the method then returns 0
        // instead of throwing.
        if (identifier > 0) {
            // getDimensionPixelOffset truncates the pixel size toward zero.
            return MApplication.Companion.getApplication().getResources().getDimensionPixelOffset(identifier);
        }
        return 0;
    }

    // Older MIUI versions switch the status bar icons through a hidden Window method
    public final void setMiuiLightStatusBar(Window window) {
        try {
            Class<?> windowClass = window.getClass();
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParamsClass);
            Method method = windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
            // Passes the dark mode flag as both int arguments of setExtraFlags.
            method.invoke(window, Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag));
        } catch (Exception e) {
            Logger.log("StatusBarUtils", "MIUIStatusBarLightMode: " + e.getMessage());
        }
    }

    public final void setStatusBarLightMode(Window window) {
        // Checks run in this order: the isMiui branch wins over isFlyme, and only when neither
        // matches does the API level decide.
        if (RomUtils.Instance.isMiui()) {
            // Version 9 and above on API 23+ use the standard flag path; any older version, or an
            // older API, uses the hidden method instead.
            if (RomUtils.Instance.getMiuiVersion() >= 9 && Build.VERSION.SDK_INT >= 23) {
                setStatusBarLightModeM(window);
                Logger.log("StatusBarUtils", "StatusBarUtils -> MIUI V9+");
                return;
            }
            setMiuiLightStatusBar(window);
            Logger.log("StatusBarUtils", "StatusBarUtils -> MIUI V8-");
        } else if (RomUtils.Instance.isFlyme()) {
            setFlymeLightStatusBar(window);
            Logger.log("StatusBarUtils", "StatusBarUtils -> Flyme");
        } else if (Build.VERSION.SDK_INT >= 23) {
            setStatusBarLightModeM(window);
            Logger.log("StatusBarUtils", "StatusBarUtils -> Android 6.0+");
        } else {
            // With no vendor hook and no light status bar flag below API 23, the bars are made
            // translucent instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            Logger.log("StatusBarUtils", "StatusBarUtils -> Android 5.0 < Android 6.0");
        }
    }

    public final void setStatusBarLightModeLegacy(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Replaces all visibility flags with the two layout flags, so content is drawn behind the
        // status bar; no light status bar flag is included here.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect, and a colour of 0 leaves the bar
        // transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
    }

    public final void setStatusBarLightModeM(Window window) {
        // Repeats the API check, so a direct call on an older device does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // It replaces every earlier visibility flag rather than adding to them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(0);
        }
    }

    public final void setWindowTranslucent(Window window) {
        // Gives the window a surface format with alpha, so translucent content can show through.
        window.setFormat(PixelFormat.TRANSLUCENT);
    }
}
