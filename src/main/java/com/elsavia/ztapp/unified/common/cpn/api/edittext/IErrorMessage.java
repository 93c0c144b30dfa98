package com.elsavia.ztapp.unified.common.cpn.api.edittext;

import android.text.style.ClickableSpan;

/**
 * An input that shows an error under itself, optionally with a link.
 */
public interface IErrorMessage {

    void showError(CharSequence content);

    void showErrorWithButton(CharSequence errorTip, CharSequence buttonText, ClickableSpan clickableSpan);

    void clearError();
}
