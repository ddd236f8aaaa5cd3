/*
 * Supplies a device identifier that is read once and then kept in a stored preference.
 * getAndroidId returns the stored value when it is non-empty. Otherwise it reads the platform's
 * secure android_id setting, or builds a random UUID if that read throws. It then stores the
 * result through setMAndroidId and returns it, so later calls return the stored value.
 */
package app.utils;

import android.provider.Settings;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.quavolor.palm300heroes.app.MApplication;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public final class DeviceUtils {
    /**
     * Kotlin property reference for mAndroidId, handed to androidIdPreference on every get and set
     * so the delegate knows which property it serves.
     */
    public static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DeviceUtils.class), "mAndroidId", "getMAndroidId()Ljava/lang/String;"))};
    public static final DeviceUtils Instance = new DeviceUtils();
    public static final Preference androidIdPreference = new Preference<>("androidId", "", "deviceId");

    public final String getAndroidId() {
        boolean hasCachedId = true;
        // An empty stored string, the default passed to the preference, counts as no cached id.
        if (getMAndroidId().length() <= 0) {
            hasCachedId = false;
        }
        if (hasCachedId) {
            return getMAndroidId();
        }
        String string;
        // Reads Settings.Secure.ANDROID_ID and caches whatever comes back.
        try {
            string = Settings.Secure.getString(MApplication.Companion.getContext().getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to a random id without dashes
            String uuid = UUID.randomUUID().toString();
            // A UUID string is 36 characters including four dashes, so the fallback id is 32 hex
            // characters.
            string = StringsKt.replace(uuid, "-", "", false);
        }
        DeviceUtils instance = Instance;
        // If the settings read returns null, this check throws before anything is stored, and
        // because it sits outside the try the exception reaches the caller.
        Intrinsics.checkNotNullExpressionValue(string, "it");
        instance.setMAndroidId(string);
        return string;
    }

    public final String getMAndroidId() {
        return (String) androidIdPreference.getValue(this, delegatedProperties[0]);
    }

    public final void setMAndroidId(String str) {
        androidIdPreference.setValue(this, delegatedProperties[0], str);
    }
}
