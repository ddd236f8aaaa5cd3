/*
 * Base class for permission requests. It holds a rationale callback and optional granted and
 * denied callbacks, each set through a fluent setter that returns the request. Its static helpers
 * filter permission lists in steps: drop names the device API level cannot use, then keep the
 * names a checker reports as not held, then keep the names that need a rationale. Subclasses run
 * these steps in start() and finish through callbackGranted or callbackDenied.
 */
package app.permission;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import l1.k_2;

public abstract class PermissionRequest implements PermissionRequestApi {
    // By default the request goes on without showing a rationale.
    public j1.f_2<List<String>> rationale = new j1.f_2<List<String>>() {
        @Override
        public void a(Context context, List<String> list, j1.g_2 executor) {
            executor.b();
        }
    };
    public j1.a_2<List<String>> grantedAction;
    public j1.a_2<List<String>> deniedAction;
    public s1.c source;

    public PermissionRequest(s1.c source) {
        this.source = source;
    }

    /**
     * Keeps, in input order, each permission for which checker.a(source.a(), permission) returns
     * false. An empty result means every permission passed the checker.
     */
    public static List<String> getDeniedPermissions(k_2 checker, s1.c source, List<String> list) {
        List<String> arrayList = new ArrayList<>(1);
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            String str = it.next();
            if (!checker.a(source.a(), str)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    /**
     * Keeps, in input order, the permissions for which source.b returns true. A non-empty result
     * is what makes SettingPermissionRequest show the rationale.
     */
    public static List<String> getRationalePermissions(s1.c source, List<String> list) {
        List<String> arrayList = new ArrayList<>(1);
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            String str = it.next();
            if (source.b(str)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    public static List<String> removeUnsupportedPermissions(List<String> list) {
        // Going through a HashSet removes duplicate names but loses the caller's order. A new list
        // is built, so the input list is left unchanged.
        List arrayList = new ArrayList(new HashSet(list));
        int sdkInt = Build.VERSION.SDK_INT;
        // The two checks are independent. On API 28 only the second pair is removed, and on API 25
        // all four names are removed.
        if (sdkInt < 26) {
            arrayList.remove("android.permission.READ_PHONE_NUMBERS");
            arrayList.remove("android.permission.ANSWER_PHONE_CALLS");
        }
        if (sdkInt < 29) {
            arrayList.remove("android.permission.ACTIVITY_RECOGNITION");
            arrayList.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        return arrayList;
    }

    @Override
    public PermissionRequestApi onDenied(@NonNull j1.a_2<List<String>> deniedAction) {
        this.deniedAction = deniedAction;
        return this;
    }

    @Override
    public PermissionRequestApi rationale(@NonNull j1.f_2<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    @Override
    public PermissionRequestApi onGranted(@NonNull j1.a_2<List<String>> grantedAction) {
        this.grantedAction = grantedAction;
        return this;
    }

    /**
     * Both result callbacks are optional, so with no action set the result is silently dropped.
     */
    public final void callbackDenied(List<String> list) {
        j1.a_2<List<String>> action = this.deniedAction;
        if (action != null) {
            action.a(list);
        }
    }

    /**
     * The rationale decides how the request goes on by calling methods on the executor. The
     * default rationale calls b().
     */
    public final void showRationale(List<String> list, j1.g_2 executor) {
        this.rationale.a(this.source.a(), list, executor);
    }

    public final void callbackGranted(List<String> list) {
        j1.a_2<List<String>> action = this.grantedAction;
        if (action != null) {
            action.a(list);
        }
    }
}
