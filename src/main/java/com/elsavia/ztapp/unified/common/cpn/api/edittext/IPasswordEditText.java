package com.elsavia.ztapp.unified.common.cpn.api.edittext;

/**
 * A password input that can show or hide its text and offers "forgot password".
 */
public interface IPasswordEditText {

    void showPassword();

    void hidePassword();

    void forgotPassword(ICustomerEditText.ActionCallback callback);
}
