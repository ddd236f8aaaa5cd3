/*
 * Holds one lazily built Gson instance for shared use: getGson builds it through GsonFactory on
 * the first call and returns that same object on every later call.
 */
package app.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@StabilityInferred(parameters = 0)
public final class GsonHolder {
    public static final GsonHolder Instance = new GsonHolder();
    /**
     * LazyKt.lazy with no mode argument is synchronized, so concurrent first calls still build
     * only one Gson.
     */
    public static final Lazy gsonDelegate = LazyKt.lazy(GsonFactory.Instance);

    public static final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
        public static final GsonFactory Instance = new GsonFactory();

        public GsonFactory() {
            super(0);
        }

        // Builds the shared instance from a configured builder
        @Override
        public final Gson invoke() {
            // Lenient mode accepts loosely formed JSON such as unquoted names, and with HTML
            // escaping disabled, characters like < and = are written as-is rather than as unicode
            // escapes.
            return new GsonBuilder().setLenient().disableHtmlEscaping().create();
        }
    }

    public final Gson getGson() {
        Object value = gsonDelegate.getValue();
        return (Gson) value;
    }
}
