/*
 * Gates app work behind acceptance of the privacy policy, held in a process-wide singleton.
 * Acceptance needs two stored facts: the POLICY_FIRST_USE preference cleared and PolicyStore
 * marked agreed; shouldShowPolicy and isPolicyAccepted are exact opposites of that test.
 * showPolicyDialog shows the dialog when needed, and runAfterPolicy uses it to put off a Runnable
 * until the user agrees.
 */
package com.elsavia.film.util;

import android.content.Context;
import android.view.View;

import app.log.NetworkUtils;
import core.shared.lib.util.tools.SpUtils;
import core.shared.lib.account.manager.UserManager;
import core.shared.lib.ui.dialog.PolicyDialog;
import core.shared.lib.privacy.PolicyStore;

import com.elsavia.film.BaseApp;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;

public class AppPrivacyHelper {
    public PolicyDialog policyDialog;

    private AppPrivacyHelper() {

    }

    /**
     * The JVM initializes this holder, and with it INSTANCE, once on first access, which makes
     * getInstance lazy and thread-safe without locking.
     */
    public static class InstanceHolder {
        public static final AppPrivacyHelper INSTANCE = new AppPrivacyHelper();

        public static AppPrivacyHelper getInstance() {
            return INSTANCE;
        }
    }

    public static AppPrivacyHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public interface AgreeCallback {
        void onAgree();
    }

    public boolean shouldShowPolicy() {
        // A missing preference counts as first use, so a fresh install shows the dialog.
        return SpUtils.getBoolean("POLICY_FIRST_USE", true) || !PolicyStore.getInstance().isAgreed();
    }

    public boolean showPolicyDialog(Context context, AgreeCallback callback) {
        boolean shouldShowPolicy = shouldShowPolicy();
        if (shouldShowPolicy) {
            // The listener reads the policyDialog field when clicked, so it dismisses whichever
            // dialog the field holds at that time.
            policyDialog = new PolicyDialog(context, new PolicyDialog.Listener() {
                @Override
                public void onCancel() {
                    policyDialog.dismiss();
                }

                @Override
                public void onClick(View v) {
                    policyDialog.dismiss();
                    // Only the first-use flag is cleared here; PolicyStore becomes agreed only
                    // when the server call below succeeds, so offline or logged-out users still
                    // fail isPolicyAccepted afterwards.
                    SpUtils.putBoolean("POLICY_FIRST_USE", false);
                    BaseApp.getInstance().onPrivacyAgreed();
                    // The callback runs on agreement before the server call and whatever its
                    // result; cancelling dismisses without calling it.
                    callback.onAgree();
                    // 保存隐私协议
                    if (NetworkUtils.isNetworkAvailable(context) && UserManager.getInstance().isLogin()) {
                        ApiService.newInstance(2).setUserProtocal(UserManager.getInstance().getUserId(), UserManager.getInstance().getToken())
                                .map(Precondition::checkSuccess)
                                .compose(ApiScheduler.getObservableScheduler())
                                .doOnSubscribe(d -> {
                                })
                                .subscribe(new DefaultBaseObserver<BaseRes<String>>() {
                                    @Override
                                    public void onSuccess(BaseRes<String> response) {
                                        PolicyStore.getInstance().setAgreed(true);
                                    }

                                    // Failures are ignored, leaving PolicyStore unchanged.
                                    @Override
                                    public void onFailure(UseCaseException e) {
                                    }
                                });
                    }
                }
            });
            policyDialog.show();
        }
        // Returns whether a dialog was shown, not whether the user agreed; agreement is known only
        // later, through the callback.
        return shouldShowPolicy;
    }

    public static void runAfterPolicy(Context context, Runnable runnable) {
        if (isPolicyAccepted()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            // With no context no dialog can be shown, so the runnable is dropped and never runs.
            if (context == null) {
                return;
            }
            AppPrivacyHelper.getInstance().showPolicyDialog(context, () -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
        }
    }

    public static boolean isPolicyAccepted() {
        return !SpUtils.getBoolean("POLICY_FIRST_USE", true) && PolicyStore.getInstance().isAgreed();
    }
}
