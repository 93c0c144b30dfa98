/*
 * Declares a single text-input widget contract that combines verification-code, password, phone
 * and error-message capabilities with its own focus, visibility, hint, text, clear-icon and
 * validation operations, plus a nested no-argument action callback.
 */
package com.elsavia.film.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.elsavia.ztapp.unified.common.cpn.api.edittext.IErrorMessage;
import com.elsavia.ztapp.unified.common.cpn.api.edittext.IPasswordEditText;
import com.elsavia.ztapp.unified.common.cpn.api.edittext.IPhoneEditText;
import com.elsavia.ztapp.unified.common.cpn.api.edittext.IVerifyCodeEditText;

public interface ILanraVexText extends IVerifyCodeEditText, IPasswordEditText, IPhoneEditText, IErrorMessage {

    boolean isEmpty();

    void removeState();

    void focusState();

    void unFocusState();

    void setClearIcon(Editable editable);


    /**
     * A single method with no arguments and no result, so a lambda can implement it.
     */
    interface ActionCallback {

        void onAction();
    }

    Editable getText();

    void setEditTextWidth(int maxWidth);

    void focus();

    void unFocus();

    void show();

    void hide();

    void setHint(String methodString);

    void addTextChangedListener(TextWatcher popular);

    void removeTextChangedListener(TextWatcher popular);

    boolean verify();

    void setText(String text);

    String getTextString();
}
