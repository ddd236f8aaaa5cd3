/*
 * Creates a new SettingPermissionRequest for the given source on every call.
 */
package app.permission;

public class SettingPermissionFactory implements PermissionRuntime.RequestFactory {
    @Override
    public PermissionRequestApi create(s1.c source) {
        return new SettingPermissionRequest(source);
    }
}
