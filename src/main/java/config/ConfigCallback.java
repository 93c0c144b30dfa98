package config;

/**
 * Told when a setting it watches changes, e.g. when the user agrees to the privacy policy
 * (tool/privacy/PrivacyTool).
 */
public interface ConfigCallback {
    void onRefresh();
}
