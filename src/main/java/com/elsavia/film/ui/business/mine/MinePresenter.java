/*
 * Presenter contract for the three data loads behind MineView.
 */
package com.elsavia.film.ui.business.mine;

import mvp.BasePresenter;

public interface MinePresenter extends BasePresenter<MineView> {
    void loadUserInfo();

    void loadEnterpriseEquity();

    void loadMineEquity();
}
