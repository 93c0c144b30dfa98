/*
 * Delivers either a response bean or an integer error code for a request.
 */
package device2;

import com.sellelia.sdk.common.entity.ResponseBean;

public interface ResultCallback {
    void onResult(ResponseBean responseBean);

    void onError(int errorCode);
}
