package sdk.ble.log;

/**
 * The SDK's log under the name its request and connection classes use; the calls are LogUtil's.
 */
public class BleLog extends LogUtil {
}
