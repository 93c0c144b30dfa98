/*
 * Callback the presenter uses to tell the dialog which email export succeeded.
 */
package com.elsavia.film.ui.business.mine.personal_info.export;

import mvp.BaseView;

public interface EmailInputView extends BaseView {
    void onExportSuccess(String email);
}
