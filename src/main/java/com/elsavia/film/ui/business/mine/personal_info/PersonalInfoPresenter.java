package com.elsavia.film.ui.business.mine.personal_info;

import android.content.Context;

import mvp.BasePresenter;

public interface PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

    /**
     * Opens the page for an entry, given its index and type.
     */
    void openPage(Context context, int index, int type);
}
