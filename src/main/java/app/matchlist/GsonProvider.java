package app.matchlist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.json.JsonConverter;
import app.utils.GsonHolder;

/**
 * Lazy initializer for RecordMapper's converter. It hands back GsonHolder's shared instance.
 */
public final class GsonProvider extends Lambda<JsonConverter> implements Function0<JsonConverter> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    @Override
    public final JsonConverter invoke() {
        return GsonHolder.INSTANCE.getGson();
    }
}
