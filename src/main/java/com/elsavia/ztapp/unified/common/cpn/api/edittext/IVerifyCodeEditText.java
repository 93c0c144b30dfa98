package com.elsavia.ztapp.unified.common.cpn.api.edittext;

import android.view.View;

/**
 * An input with a "send code" link and a resend countdown.
 */
public interface IVerifyCodeEditText {

    void setClickSendVerifyCodeListener(View.OnClickListener listener);

    void adaptUISendVerifyCodeButton();

    void disableSendVerifyCode();

    void enableSendVerifyCode();

    void toggleSendVerifyCode();

    void toggleResendVerifyCode();

    void setResendText(String time);
}
