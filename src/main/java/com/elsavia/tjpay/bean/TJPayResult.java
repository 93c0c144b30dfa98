package com.elsavia.tjpay.bean;

import java.util.Map;

/**
 * The Alipay SDK's payV2 answer: resultStatus ("9000" paid, "6001" cancelled, "4000" failed, "8000"
 * in process) and the result text to verify.
 */
public class TJPayResult {
    private String resultStatus;
    private String result;

    public TJPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
