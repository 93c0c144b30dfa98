/*
 * Shows the launch layout, then after 500 ms either opens MainPagerActivity or, outside the
 * official channel, shows a dialog. scheduleNavigation starts a protocol-record request and posts
 * a delayed message 1 on uiHandler. That message calls proceedAfterDelay, which calls
 * navigateToMain. The request's Disposable is kept in the shared disposable field so
 * navigateToMain and onDestroy can cancel it. Message 1 is removed on back press and on destroy,
 * so a queued navigation does not fire after either.
 */
package com.elsavia.film.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.efs.sdk.launch.LaunchManager;
import com.elsavia.film.base.ui.dialog.BaseDialog;
import com.elsavia.film.base.ui.dialog.MessageDialog;
import com.elsavia.film.base.util.ChannelUtils;
import com.elsavia.film.common.utils.Logger;
import com.elsavia.film.common.utils.NetworkUtils;
import com.elsavia.film.common.utils.SpUtils;
import com.elsavia.film.databinding.ElsaviaActivityLauncherBinding;
import com.elsavia.film.entity.response.ProtocloResInfo;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;
import com.elsavia.film.manager.PrivacyManager;
import com.elsavia.film.manager.UserManager;
import com.elsavia.film.ui.base.BaseActivity;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import a.n.a.c_2;
import io.reactivex.rxjava3.disposables.Disposable;

public class SliderActivity extends BaseActivity {

    /**
     * Subscription of the protocol-record request, stored by storeDisposable on subscribe; it
     * stays null when checkProtocolRecord returns early.
     */
    public Disposable disposable;

    /**
     * 执行跳转的handler
     */
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is acted on. scheduleNavigation posts it and onBackPressed or
            // onDestroy removes it.
            if (msg.what == 1) {
                proceedAfterDelay(SliderActivity.this);
            }
        }
    };

    public final void scheduleNavigation() {
        // The request starts before the timer, so it has about 500 ms to finish. On the official
        // channel navigateToMain then disposes it, and a later response is dropped, leaving the
        // agreed flag unchanged.
        checkProtocolRecord();
        uiHandler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public void onBackPressed() {
        uiHandler.removeMessages(1);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        uiHandler.removeMessages(1);
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
        // When the activity is not the task root and was started with an action, it finishes
        // without inflating a layout or scheduling navigation.
        if (!isTaskRoot() && getIntent().getAction() != null) {
            finish();
        } else {
            ElsaviaActivityLauncherBinding binding = ElsaviaActivityLauncherBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            scheduleNavigation();
        }
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onResume() {
        LaunchManager.onTracePage(this, "page_onResume", false);
        super.onResume();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    public static void proceedAfterDelay(SliderActivity activity) {
        activity.navigateToMain();
    }

    /**
     * Ignores the dialog argument and finishes the activity; used as the dialog's cancel action.
     */
    private void finishActivity(c_2 dialog) {
        finish();
    }

    /**
     * 拉取隐私协议记录信息，如果已登录
     */
    public final void checkProtocolRecord() {
        // Any of three early returns skips the request: no network, no logged-in user, or first
        // use. POLICY_FIRST_USE defaults to true when unset, so a fresh install never sends it.
        if (!NetworkUtils.isNetworkAvailable(SliderActivity.this)) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        boolean policyFirstUse = SpUtils.getBoolean("POLICY_FIRST_USE", true);
        //首次使用时不拉取协议记录
        if (policyFirstUse) {
            return;
        }
        // Each response passes through Precondition.checkSuccess before delivery, and
        // doOnSubscribe hands the Disposable to storeDisposable so the request can be cancelled
        // later.
        ApiService.newInstance(2)
                .getPretocolRecord()
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::storeDisposable)
                .subscribe(new DefaultBaseObserver<BaseRes<ProtocloResInfo>>() {
                    @Override
                    public void onSuccess(BaseRes<ProtocloResInfo> response) {
                        Logger.i("SliderActivity", "record info：" + JSON.toJSONString(response.getBiz()));
                        PrivacyManager.getInstance().setAgreed(response.getBiz().isAgreed());
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        Logger.i("SliderActivity", "record info request error：" + e.getMsg());
                    }
                });

    }

    private void storeDisposable(Disposable disposable) throws Throwable {
        this.disposable = disposable;
    }

    public final void navigateToMain() {
        if (ChannelUtils.isOfficialChannel(this)) {
            if (disposable != null) {
                // Disposed before leaving so the request's callbacks do not run after this
                // activity finishes.
                this.disposable.dispose();
            }
            Intent intent = new Intent();
            intent.setClass(SliderActivity.this, MainPagerActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Other channels stay on this screen. Confirming only dismisses the dialog, cancelling
            // finishes the activity, and neither path reaches MainPagerActivity.
            MessageDialog dialog = MessageDialog.create("", "请前往官方渠道下载正版App");
            dialog.setOnConfirmListener(BaseDialog::dismiss);
            dialog.setOnCancelListener(v1 -> {
                finishActivity(v1);
            });
            dialog.show(SliderActivity.this);
        }
    }
}
