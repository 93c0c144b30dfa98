/*
 * Lets a presenter give the view the list of personal info entries to show.
 */
package com.elsavia.film.ui.business.mine.personal_info;

import java.util.List;

import mvp.BaseView;

public interface PersonalInfoView extends BaseView {
    void showInfoList(List<PersonalInfoItem> list);
}
