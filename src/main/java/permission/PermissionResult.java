/*
 * Holds the per-permission answers of one request, and derives the overall outcome and the denied
 * subset from that list on each call.
 */
package permission;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to one permission request: each requested permission, granted or not.
 */
public class PermissionResult {
    private final List<Permission> permissions;

    public PermissionResult(List<Permission> permissions) {
        // The list is kept as passed, so later changes to it by the caller show through.
        this.permissions = permissions;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    public boolean isAllGranted() {
        // An empty permission list gives true.
        return getDeniedPermissions().isEmpty();
    }

    public List<Permission> getDeniedPermissions() {
        // A new list is built on each call, in request order.
        List<Permission> denied = new ArrayList<>();
        for (Permission permission : permissions) {
            if (!permission.isGranted()) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** One requested permission and whether it was granted. */
    public static class Permission {
        public final String name;
        public final boolean granted;

        public Permission(String name, boolean granted) {
            this.name = name;
            this.granted = granted;
        }

        public String getName() {
            return name;
        }

        public boolean isGranted() {
            return granted;
        }
    }
}
