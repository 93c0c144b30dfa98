/*
 * Puts work behind acceptance of the privacy agreement. Acceptance needs both the POLICY_FIRST_USE
 * preference set to false and AppSettings enabled, and shouldShowPolicy is the exact negation of
 * isPolicyAccepted. checkPolicyThen runs the task at once if the agreement is accepted; otherwise
 * it shows AgreementDialog and runs the task only when the user agrees. Agreeing stores the
 * preference and notifies BaseApp and the caller. When the device is online and a user is logged
 * in, it also reports acceptance to the server, and a successful report enables AppSettings.
 */
package com.elsavia.film.tool.privacy;

import android.content.Context;
import android.view.View;

import config.AppSettings;

import com.elsavia.film.BaseApp;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;

import app.dialog.AgreementDialog;

import app.log.NetworkUtils;
import app.log.PrefsUtils;

import app.account.AccountManager2;

/**
 * 隐私政策工具类
 */
public class AppPrivacyHelper {
    /**
     * Holds the dialog shown last; both button callbacks dismiss it through this field.
     */
    public AgreementDialog dialog;

    private AppPrivacyHelper() { }

    public static AppPrivacyHelper getInstance() {
        return AppPrivacyHelperHolder.getInstance();
    }

    public static class AppPrivacyHelperHolder {
        public static final AppPrivacyHelper INSTANCE = new AppPrivacyHelper();

        public static AppPrivacyHelper getInstance() {
            return INSTANCE;
        }
    }

    //已接受或已签署隐私政策
    public static boolean isPolicyAccepted() {
        // An unset preference reads as true, so a first run counts as not accepted even when
        // AppSettings is enabled.
        return !PrefsUtils.getBoolean("POLICY_FIRST_USE", true)
            && AppSettings.getInstance().isEnabled();
    }

    /**
     * With no context the runnable is dropped and never runs. On the dialog path shouldShowPolicy
     * is always true, because it negates isPolicyAccepted, so showPolicyDialog always opens the
     * dialog here.
     */
    public static void checkPolicyThen(Context context, Runnable runnable) {
        if (isPolicyAccepted()) {
            runIfNotNull(runnable);
        } else if (context == null) {
            // 没有可用的 context，无法弹窗，直接返回
        } else {
            getInstance().showPolicyDialog(context, () -> runIfNotNull(runnable));
        }
    }

    public static void runIfNotNull(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * 检查是否需要显示隐私政策弹窗
     */
    public boolean shouldShowPolicy() {
        // Example: the preference is already false but AppSettings is disabled, giving false ||
        // true, so the dialog still shows.
        return PrefsUtils.getBoolean("POLICY_FIRST_USE", true)
            || !AppSettings.getInstance().isEnabled();
    }

    /**
     * 显示隐私政策弹窗
     */
    public boolean showPolicyDialog(Context context, PolicyAcceptedListener listener) {
        boolean isNeedShow = shouldShowPolicy();
        if (isNeedShow) {
            dialog = new AgreementDialog(context, new AgreementDialog.AgreementListener() {

                @Override
                public void onDisagree() {
                    // Only dismisses. Nothing is stored and the listener is not called, so
                    // the dialog shows again next time.
                    dialog.dismiss();
                }

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Clearing the preference alone does not make isPolicyAccepted true, because
                    // AppSettings must also be enabled. This code enables it only after the server
                    // call below succeeds.
                    PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
                    BaseApp.getInstance().onPolicyAccepted();

                    // The caller continues before the server sync, which runs asynchronously
                    // afterwards.
                    listener.onAccepted();

                    // 已登录且有网络时，向服务端同步用户协议状态
                    if (NetworkUtils.isNetworkConnected(context)
                        && AccountManager2.getInstance().isLoggedIn()) {
                        ApiService.newInstance(2)
                            .setUserProtocal(AccountManager2.getInstance().getPhone2()
                                , AccountManager2.getInstance().getCountryCode())
                            .map(Precondition::checkSuccess)
                            .compose(ApiScheduler.getObservableScheduler())
                            .doOnSubscribe(disposable -> { })
                            .subscribe(new DefaultBaseObserver<BaseRes<String>>() {
                                @Override
                                public void onSuccess(BaseRes<String> res) {
                                    AppSettings.getInstance().setEnabled(true);
                                }

                                @Override
                                public void onFailure(UseCaseException e) {
                                }
                            });
                    }
                }
            });
            dialog.show();
        }
        return isNeedShow;
    }

    public interface PolicyAcceptedListener {
        void onAccepted();
    }
}
