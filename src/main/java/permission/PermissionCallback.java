package permission;

/**
 * Told whether the requested permissions were granted.
 */
public interface PermissionCallback {
    void onResult(boolean granted);
}
