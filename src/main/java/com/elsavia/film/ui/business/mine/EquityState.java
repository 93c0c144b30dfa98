/*
 * Mutable holder that MinePresenterImpl.buildEquityState fills from two responses and
 * MineActivity.showEquityInfo reads to lay out the equity section.
 */
package com.elsavia.film.ui.business.mine;

public class EquityState {
    /**
     * When true, buildEquityState returned early, so every other field keeps its default (false or
     * null), and handleEquityState calls onLoginFailure instead of showing this state.
     */
    public boolean loginFailure;
    public boolean enterpriseEdition;
    /**
     * Raw duration string from the quota response; it stays null unless that response succeeded,
     * and it is formatted for display by DateFormatUtil.formatDuration.
     */
    public String userDuration;
    public boolean personalAccountAvailable;
    /**
     * Already display text: either a resource string or a formatted duration chosen in
     * buildEquityState.
     */
    public String businessBenefit;

    public String getBusinessBenefit() {
        return businessBenefit;
    }

    public String getUserDuration() {
        return userDuration;
    }

    public boolean isEnterpriseEdition() {
        return enterpriseEdition;
    }

    public boolean isLoginFailure() {
        return loginFailure;
    }

    public boolean isPersonalAccountAvailable() {
        return personalAccountAvailable;
    }

    public void setEnterpriseEdition(boolean enterpriseEdition) {
        this.enterpriseEdition = enterpriseEdition;
    }

    public void setBusinessBenefit(String businessBenefit) {
        this.businessBenefit = businessBenefit;
    }

    public void setLoginFailure(boolean loginFailure) {
        this.loginFailure = loginFailure;
    }

    public void setPersonalAccountAvailable(boolean personalAccountAvailable) {
        this.personalAccountAvailable = personalAccountAvailable;
    }

    public void setUserDuration(String userDuration) {
        this.userDuration = userDuration;
    }
}
