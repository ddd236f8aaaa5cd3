/*
 * Singleton that hands out the application-wide Context held by MApplication and reads the app's
 * version code from that Context through ContextUtils.
 */
package app.image;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import app.utils.ContextUtils;

import cn.quavolor.palm300heroes.app.MApplication;

@StabilityInferred(parameters = 0)
public final class AppContext {
    public static final AppContext INSTANCE = new AppContext();

    public final Context getAppContext() {
        return MApplication.Companion.getContext();
    }

    public final int getVersionCode() {
        return ContextUtils.INSTANCE.getVersionCode(getAppContext());
    }
}
