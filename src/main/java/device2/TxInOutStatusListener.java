/*
 * Receives a TXInOutStatusResult each time that status is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;

public interface TxInOutStatusListener {
    void onStateChange(TXInOutStatusResult reason);
}
