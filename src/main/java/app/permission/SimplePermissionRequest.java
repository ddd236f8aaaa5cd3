/*
 * Runs a one-step permission check with no rationale and no bridge request. start() drops
 * unsupported permissions, then finds the denied ones with INSTANCE in doInBackground. It calls
 * the granted callback with the full list when none are denied, and otherwise calls the denied
 * callback with only the denied ones.
 */
package app.permission;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import l1.k_2;
import l1.v_2;

public class SimplePermissionRequest extends PermissionRequest {
    public static final k_2 INSTANCE = new v_2();
    public List<String> permissions;
    public s1.c source;

    public SimplePermissionRequest(s1.c source) {
        super(source);
        this.source = source;
    }

    @Override
    public PermissionRequestApi permission(@NonNull String... strArr) {
        // Replaces any earlier list. permission() must be called before start(), which reads this
        // field.
        ArrayList<String> arrayList = new ArrayList<>();
        this.permissions = arrayList;
        arrayList.addAll(Arrays.asList(strArr));
        return this;
    }

    @Override
    public void start() {
        // Filtering runs on the calling thread before the background task is created.
        this.permissions = PermissionRequest.removeUnsupportedPermissions(this.permissions);
        new t1.a_2<List<String>>(this.source.a()) {
            @Override
            public List<String> doInBackground(Void... vs) {
                return PermissionRequest.getDeniedPermissions(SimplePermissionRequest.INSTANCE, SimplePermissionRequest.this.source, SimplePermissionRequest.this.permissions);
            }

            @Override
            public void b(List<String> list) {
                if (list.isEmpty()) {
                    SimplePermissionRequest.this.callbackGranted(SimplePermissionRequest.this.permissions);
                } else {
                    SimplePermissionRequest.this.callbackDenied(list);
                }
            }
        }.a();
    }
}
