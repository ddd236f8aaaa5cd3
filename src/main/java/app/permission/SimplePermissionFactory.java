package app.permission;

/**
 * Creates requests that check permission state without showing a rationale or prompt.
 */
public class SimplePermissionFactory implements PermissionRuntime.RequestFactory {
    @Override
    public PermissionRequestApi create(s1.c source) {
        return new SimplePermissionRequest(source);
    }
}
