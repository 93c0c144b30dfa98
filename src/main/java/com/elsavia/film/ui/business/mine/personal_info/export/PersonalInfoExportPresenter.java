/*
 * Requests the current user's account details for the export page.
 */
package com.elsavia.film.ui.business.mine.personal_info.export;

import mvp.BasePresenter;

public interface PersonalInfoExportPresenter extends BasePresenter<PersonalInfoExportView> {
    void loadUserInfo();
}
