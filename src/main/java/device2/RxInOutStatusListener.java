/*
 * Receives an RXInOutStatusResult each time that status is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;

public interface RxInOutStatusListener {
    void onStateChange(RXInOutStatusResult reason);
}
