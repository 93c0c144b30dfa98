/*
 * Loads the personal page's data from AppHttpSource and pushes it to MineView. Each request is
 * observed on the Android main thread, its disposable is handed to addDisposable, and errors go to
 * an ErrorLogConsumer. Enterprise equity needs two requests, so they are zipped and merged by
 * buildEquityState into one EquityState. Responses that report a login failure are routed to
 * view.onLoginFailure instead of the normal display call.
 */
package com.elsavia.film.ui.business.mine;

import app.util.ResourceUtils2;
import app.data.equity.EnterpriseEquityUtils;
import app.error.ErrorLogConsumer;

import collection.CollectionUtils;
import app.common.DateFormatUtil;

import androidx.annotation.NonNull;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.R;
import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.EnterpriseEquityInfoResponse;
import com.elsavia.film.data.response.QueryUserInfoResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import v4.RetryFunction;

class MinePresenterImpl extends BasePresenterImpl<MineView> implements MinePresenter {

    public final AppHttpSource httpSource = AppHttpSource.getInstance();

    public MinePresenterImpl() {}

    @Override
    public void loadUserInfo() {
        // Retries through a RetryFunction built with 3 before switching threads; the response goes
        // to the view without any success check.
        addDisposable(httpSource.queryUserInfo().retryWhen(new RetryFunction(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUserInfo, new ErrorLogConsumer()));
    }

    @Override
    public void loadEnterpriseEquity() {
        // zip emits only after both requests emit, pairing their results; if either one fails,
        // ErrorLogConsumer receives the error and the view is not updated.
        addDisposable(Observable.zip(
                        httpSource.queryEnterprisEquityInfo(new int[]{1, 2, 3}),
                        httpSource.queryUserTotalRemainQuota(),
                        MinePresenterImpl::buildEquityState
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEquityState, new ErrorLogConsumer()));
    }

    @Override
    public void loadMineEquity() {
        // Unlike loadUserInfo, this request has no retry.
        addDisposable(httpSource.queryMineEquity().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleMineEquity, new ErrorLogConsumer()));
    }

    private void handleMineEquity(BaseHttpResponse base) throws Throwable {
        if (base.isSuccess()) {
            // A successful response with a null or empty biz list hides the microphone row.
            List biz = (List) base.getBiz();
            // 为空，说明没有这个权益，隐藏
            boolean hasEquity = !CollectionUtils.isEmpty(biz);
            view.setMicrophoneVisible(hasEquity);
        } else if (base.isLoginFailure()) {
            view.onLoginFailure();
        } else {
            // Thrown inside onNext, so RxJava passes it to the subscription's ErrorLogConsumer.
            throw base.generateErrorException();
        }
    }

    /**
     * 将企业权益信息与剩余时长信息组装为页面所需的 EquityState。
     */
    public static EquityState buildEquityState(@NonNull EnterpriseEquityInfoResponse equity,
                                               @NonNull BaseHttpResponse<String> quotaResponse) throws Throwable {
        EquityState state = new EquityState();
        // An expired login ends the merge here: the returned state has only loginFailure set, and
        // the equity response is not read.
        if (quotaResponse.isLoginFailure()) {
            state.setLoginFailure(true);
            return state;
        }
        if (quotaResponse.isSuccess()) {
            // On any other quota failure userDuration stays null, but the enterprise fields below
            // are still filled.
            state.setUserDuration(quotaResponse.getBiz());
        }

        String businessBenefit = ResourceUtils2.getString2(R.string.str_enterprise_equity_business_available);
        boolean enterpriseEdition = EnterpriseEquityUtils.hasZeroOrg(equity);
        String arrangementPaymentMode = equity.getPaymentMode();
        // True only when hasZeroOrg holds and the payment mode is "0". For example, hasZeroOrg
        // true with payment mode "1" gives enterpriseEdition true but personalAccountAvailable
        // false, and the benefit text keeps its default.
        boolean arrangementZeroOrg = enterpriseEdition && String.valueOf(0).equalsIgnoreCase(arrangementPaymentMode);
        if (arrangementZeroOrg) {
            boolean freeMaster = EnterpriseEquityUtils.hasZeroMaster(equity);
            String remaining = equity.getUserDuration();
            if (freeMaster) {
                // This uses the duration from the enterprise equity response, not the quota
                // duration stored in userDuration.
                businessBenefit = DateFormatUtil.formatDuration(remaining);
            } else {
                String timeAllotType = equity.getTimeAllotType();
                String isAllow = equity.getIsAllow();
                // With isAllow "0", timeAllotType "0" shows the formatted duration and "1" shows
                // the monthly-limit text; any other combination keeps the default available text.
                if ("0".equalsIgnoreCase(isAllow)) {
                    if ("0".equalsIgnoreCase(timeAllotType)) {
                        businessBenefit = DateFormatUtil.formatDuration(remaining);
                    } else if ("1".equalsIgnoreCase(timeAllotType)) {
                        businessBenefit = ResourceUtils2.getString2(R.string.str_enterprise_equity_business_monthly_limit);
                    }
                }
            }
        }

        state.setEnterpriseEdition(enterpriseEdition);
        // showEquityInfo reads this flag to show the enterprise tag and the two enterprise lines.
        state.setPersonalAccountAvailable(arrangementZeroOrg);
        state.setBusinessBenefit(businessBenefit);
        return state;
    }

    private void handleEquityState(EquityState state) throws Throwable {
        // A login failure replaces the equity display; the view is not given a partially filled
        // state.
        if (state.isLoginFailure()) {
            view.onLoginFailure();
        } else {
            view.showEquityInfo(state);
        }
    }

    private void handleUserInfo(QueryUserInfoResponse response) throws Throwable {
        // The response is passed on unchecked; showUserInfo reads only the hearing-impairment
        // flag.
        view.showUserInfo(response);
    }
}
