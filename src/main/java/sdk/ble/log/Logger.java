package sdk.ble.log;

/**
 * The SDK's log under the name its response dispatcher uses; the calls are LogUtil's.
 */
public class Logger extends LogUtil {
}
