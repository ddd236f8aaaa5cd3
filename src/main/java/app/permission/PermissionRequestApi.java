/*
 * Fluent builder contract for a permission request. The callback and permission setters return the
 * request, and start() runs it.
 */
package app.permission;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionRequestApi {
    PermissionRequestApi onDenied(@NonNull j1.a_2<List<String>> deniedAction);

    PermissionRequestApi rationale(@NonNull j1.f_2<List<String>> rationale);

    PermissionRequestApi onGranted(@NonNull j1.a_2<List<String>> grantedAction);

    PermissionRequestApi permission(@NonNull String... permissions);

    void start();
}
