// Stand-in for the QQ Wallet SDK's result listener (not served by any registry); the relay screen that
// implements it reads no result here.
package com.tencent.mobileqq.openpay.api;

public interface IOpenApiListener {
}
