/*
 * Starts exporting the user's personal info to the given email address.
 */
package com.elsavia.film.ui.business.mine.personal_info.export;

import mvp.BasePresenter;

public interface EmailInputPresenter extends BasePresenter<EmailInputView> {
    void requestExport(String email);
}
