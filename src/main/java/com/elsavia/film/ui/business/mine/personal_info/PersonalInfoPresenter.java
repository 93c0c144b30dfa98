package com.elsavia.film.ui.business.mine.personal_info;

import android.content.Context;

import mvp.BasePresenter;

public interface PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

    /**
     * Opens the page for an entry type, given its time range type.
     */
    void openPage(Context context, int type, int timeType);
}
