/*
 * Contract for a composite input field that combines the verification-code, password,
 * graphic-code, phone, error-message and region-choosing roles. It adds common operations:
 * validation through verify and passwordVerify, focus and visibility control, text access and
 * watchers, clear-icon updates and background state switching. ActionCallback is a single
 * no-argument hook.
 */
package com.elsavia.ztapp.unified.common.cpn.api.edittext;

import android.text.Editable;
import android.text.TextWatcher;

public interface ICustomerEditText extends IVerifyCodeEditText, IPasswordEditText,
        IGraphicVerifyCodeEditText, IPhoneEditText, IErrorMessage, IRegionChooseText {

    public interface ActionCallback {
        void onAction();
    }

    boolean verify();

    void unFocus();

    void focus();

    void show();

    void hide();

    void setHint(String hintResId);

    void setText(String text);

    /**
     *
     * @description 获取输入内容
     */
    String getTextString();

    void addTextChangedListener(TextWatcher listener);

    void removeTextChangedListener(TextWatcher listener);

    Editable getText();

    boolean passwordVerify();

    void setClearIcon(Editable editable);

    void setEditTextWidth(int width);

    void removeState();
    /**
     *并把背景改为聚焦状态
     */
    void focusState();

    /**
     *并把背景改为未聚焦状态
     */
    void unFocusState();
    boolean isEmpty();

}
