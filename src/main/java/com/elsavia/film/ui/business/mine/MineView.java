/*
 * Screen callbacks MinePresenterImpl uses for user info, equity state, microphone visibility and
 * login expiry.
 */
package com.elsavia.film.ui.business.mine;

import com.elsavia.film.data.response.QueryUserInfoResponse;

import mvp.BaseView;

public interface MineView extends BaseView {
    void showUserInfo(QueryUserInfoResponse response);

    void showEquityInfo(EquityState state);

    void setMicrophoneVisible(boolean enable);

    void onLoginFailure();
}
