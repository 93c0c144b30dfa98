/*
 * Lets the presenter give the export page the queried user info to show.
 */
package com.elsavia.film.ui.business.mine.personal_info.export;

import com.elsavia.film.data.response.QueryUserInfoResponse;

import mvp.BaseView;

public interface PersonalInfoExportView extends BaseView {
    void showUserInfo(QueryUserInfoResponse res);
}
