/*
 * Receives a BatteryLevelResult each time the battery level is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.BatteryLevelResult;

public interface BatteryLevelListener {
    void onStateChange(BatteryLevelResult state);
}
