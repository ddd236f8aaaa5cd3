/*
 * Runs a permission request that can go through a bridge request before its final check. start()
 * filters the list and finds the denied permissions with INSTANCE. It then shows the rationale,
 * calls b() directly, or calls c() when nothing is denied. b() queues a bridge request for the
 * denied permissions with this object as its callback. c() rechecks every permission with
 * RESULT_CHECKER in doInBackground and then reports granted or denied.
 */
package app.permission;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import l1.h_2;
import l1.k_2;
import l1.s_2;

public class SettingPermissionRequest extends PermissionRequest implements j1.g_2, com.yanzhenjie.permission.bridge.a_2.a_3 {
    /**
     * INSTANCE builds the denied list in start(), and RESULT_CHECKER does the recheck in c().
     */
    public static final k_2 INSTANCE = new s_2();
    public static final k_2 RESULT_CHECKER = new h_2();
    public List<String> permissions;
    /**
     * Set only by start(). b() sends this list, so b() must not run before start().
     */
    public List<String> deniedPermissions;
    public s1.c source;

    public SettingPermissionRequest(s1.c source) {
        super(source);
        this.source = source;
    }

    @Override
    public PermissionRequestApi permission(@NonNull String... strArr) {
        // Each call replaces the earlier list rather than adding to it.
        ArrayList<String> arrayList = new ArrayList<>();
        this.permissions = arrayList;
        arrayList.addAll(Arrays.asList(strArr));
        return this;
    }

    // Asks for the denied permissions through the bridge.
    @Override
    public void b() {
        com.yanzhenjie.permission.bridge.a_2 request = new com.yanzhenjie.permission.bridge.a_2(this.source);
        request.g(2);
        request.f(this.deniedPermissions);
        // Registers this object as the bridge request's callback target.
        request.e(this);
        k1.a_2.b().a(request);
    }

    // Checks the permissions again in the background and reports the result.
    @Override
    public void c() {
        new t1.a_2<List<String>>(this.source.a()) {
            @Override
            public List<String> doInBackground(Void... vs) {
                // Rechecks the whole filtered list, not only the permissions denied earlier.
                return PermissionRequest.getDeniedPermissions(SettingPermissionRequest.RESULT_CHECKER, SettingPermissionRequest.this.source, SettingPermissionRequest.this.permissions);
            }

            @Override
            public void b(List<String> list) {
                if (list.isEmpty()) {
                    // On success the granted callback receives the full filtered list, not the
                    // recheck result.
                    SettingPermissionRequest.this.callbackGranted(SettingPermissionRequest.this.permissions);
                } else {
                    SettingPermissionRequest.this.callbackDenied(list);
                }
            }
        }.a();
    }

    @Override
    public void start() {
        List<String> list = this.permissions;
        List<String> list2 = PermissionRequest.removeUnsupportedPermissions(list);
        this.permissions = list2;
        List<String> deniedList = PermissionRequest.getDeniedPermissions(INSTANCE, this.source, list2);
        this.deniedPermissions = deniedList;
        // For example, with CAMERA denied and source.b true for it, the rationale is shown and the
        // flow waits on this executor. With nothing denied, c() runs immediately.
        if (deniedList.size() > 0) {
            List<String> rationaleList = PermissionRequest.getRationalePermissions(this.source, this.deniedPermissions);
            if (rationaleList.size() > 0) {
                showRationale(rationaleList, this);
                return;
            } else {
                b();
                return;
            }
        }
        c();
    }
}
