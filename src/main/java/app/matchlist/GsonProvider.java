/*
 * Supplies the shared Gson from GsonHolder as a no-argument Kotlin function, so it can serve as a
 * lazy initializer elsewhere.
 */
package app.matchlist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;
import app.utils.GsonHolder;

public final class GsonProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return GsonHolder.Instance.getGson();
    }
}
