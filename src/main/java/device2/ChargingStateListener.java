/*
 * Receives a ChargingStateResult each time the charging state is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.ChargingStateResult;

public interface ChargingStateListener {
    void onStateChange(ChargingStateResult state);
}
