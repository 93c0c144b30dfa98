package app.common;

/**
 * The device cache under the name most of its callers use: getInstance() and every member are
 * DeviceConfig's, so both names reach the one instance.
 */
public class DeviceInfoCache extends DeviceConfig {
}
