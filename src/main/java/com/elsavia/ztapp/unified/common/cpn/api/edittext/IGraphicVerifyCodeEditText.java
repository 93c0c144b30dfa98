/*
 * Declares what a captcha input must offer: request methods that take an HttpClientUtils stream
 * callback for the image, a TokenCallback through which a token comes back, and hooks for the
 * loading, success and failure states and the fetched bitmap.
 */
package com.elsavia.ztapp.unified.common.cpn.api.edittext;

import android.graphics.Bitmap;
import android.view.View;

import com.elsavia.ztapp.unified.common.net.HttpClientUtils;

/**
 * An input for a graphic captcha: it fetches a token, then the captcha image for it.
 */
public interface IGraphicVerifyCodeEditText {

    /**
     * Passed to refreshGraphicVerifyCode and requestGetTokenGraphicVerifyCode, which hand the
     * token back through it.
     */
    interface TokenCallback {
        void onToken(String token);
    }

    void refreshGraphicVerifyCode(HttpClientUtils.OnStreamCallBack onStreamCallBack, TokenCallback tokenCallback);

    void loadingGraphicVerifyCode();

    void successGraphicVerifyCode();

    void failedGraphicVerifyCode();

    void finishedGetGraphicVerifyCode(Bitmap bitmap);

    void setGraphicVerifyCode(Bitmap bitmap);

    void setClickGraphicCodeListener(View.OnClickListener listener);

    void requestGetGraphicVerifyCode(String uuid, HttpClientUtils.OnStreamCallBack onStreamCallBack);

    void requestGetTokenGraphicVerifyCode(HttpClientUtils.OnStreamCallBack onStreamCallBack, TokenCallback tokenCallback);
}
