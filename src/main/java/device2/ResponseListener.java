/*
 * Receives a response bean, or a keyed notification together with its result callback.
 */
package device2;

import com.sellelia.sdk.common.entity.ResponseBean;

public interface ResponseListener {
    void onResult(ResponseBean responseBean);

    void onNotify(String key, ResultCallback callback);
}
