// Stand-in for the QQ Wallet SDK's API (not served by any registry): reads a pay result from an intent.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

public interface IOpenApi {
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
