/*
 * Receives a DevLogResult each time device log data is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.DevLogResult;

public interface DevLogListener {
    void onStateChange(DevLogResult devLog);
}
