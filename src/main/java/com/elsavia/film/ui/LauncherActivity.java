/*
 * Splash screen that may fetch the user's protocol agreement record and, after a fixed 500 ms
 * delay, moves on to the main pager screen. The record is requested only when the network is
 * connected, the user is logged in and POLICY_FIRST_USE is false. On success its agreed flag is
 * written to AppSettings. Message 1 on a main-looper Handler triggers navigateToMain, which checks
 * the app signature: on a match it disposes any pending request, starts MainPagerActivity and
 * finishes; otherwise it shows a prompt whose dismissal finishes the activity.
 */
package com.elsavia.film.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.efs.sdk.launch.LaunchManager;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.databinding.FilmActivityLauncherBinding;
import com.elsavia.film.entity.response.ProtocloResInfo;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.umeng.umzid.R;

import app.util.ActivityUtils2;
import config.AppSettings;
import io.reactivex.disposables.Disposable;
import app.log.DebugLog;
import app.log.NetworkUtils;
import app.log.PrefsUtils;
import app.account.AccountManager2;
import app.dialog3.BaseDialogFragment;
import app.dialog3.PromptDialog;
import app.security.SignatureUtils;
import mvp.BasePresenter;
import mvp.BaseView;
import remote.RemoteRepository;

public class LauncherActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {
    public static final String TAG = LauncherActivity.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Set through doOnSubscribe; it stays null when checkPolicyRecord returns early, which
     * navigateToMain checks for.
     */
    public Disposable subscription;

    @Override
    public void onBackPressed() {
        // The pending message 1 is removed first, so the handler cannot open the main screen after
        // the user has backed out.
        handler.removeMessages(1);
        super.onBackPressed();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                navigateToMain();
            }
        }
    };

    /**
     * The throws clause lets this method stand in for the Consumer that doOnSubscribe expects.
     */
    private void setSubscription(Disposable disposable) throws Exception {
        subscription = disposable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityUtils2.setTranslucentStatus(this);
        ActivityUtils2.setLightStatusBar(this, true);
        ActivityUtils2.setNavigationBarColor(this, getResources().getColor(R.color.login_bottom));
        // An instance that is not the root of its task and whose intent has an action finishes at
        // once; the return keeps setContentView and the delayed navigation from running.
        if (!isTaskRoot() && getIntent().getAction() != null) {
            finish();
            return;
        }
        setContentView(FilmActivityLauncherBinding.inflate(getLayoutInflater()).getRoot());
        startLaunchFlow();
    }

    public final void startLaunchFlow() {
        checkPolicyRecord();
        // The delay does not wait for the request. If the request is still in flight after 500 ms,
        // navigateToMain disposes it and AppSettings is left unchanged.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    public final void checkPolicyRecord() {
        // 是否已连接网络
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        // 是否已登录app
        if (!AccountManager2.getInstance().isLoggedIn()) {
            return;
        }
        // 是否首次使用app
        if (PrefsUtils.getBoolean("POLICY_FIRST_USE", true)) {
            return;
        }
        // doOnSubscribe captures the Disposable of this chain into subscription so it can be
        // cancelled on navigation.
        ApiService.newInstance(RemoteRepository.BASE_URL_TYPE_ACCOUNT)
                .getPretocolRecord()
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::setSubscription)
                .subscribe(new DefaultBaseObserver<BaseRes<ProtocloResInfo>>() {
                    @Override
                    public void onSuccess(BaseRes<ProtocloResInfo> data) {
                        DebugLog.debugWithTag(TAG, "record info：" + JSON.toJSONString(data.getBiz()));
                        // Only success writes the setting; a failure is logged and leaves the
                        // previous AppSettings value in place.
                        AppSettings.getInstance().setEnabled(data.getBiz().isAgreed());
                    }

                    @Override
                    public void onFailure(UseCaseException ex) {
                        DebugLog.debugWithTag(TAG, "record info request error：" + ex.getMsg());
                    }
                });
    }

    public final void navigateToMain() {
        if (SignatureUtils.isSignatureMatch(this)) {
            if (subscription != null) {
                subscription.dispose();
            }
            Intent intent = new Intent();
            intent.setClass(this, MainPagerActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Signature mismatch: the prompt has an empty title, its callback dismisses it, and
            // the dismiss listener finishes the activity, so the user cannot go past this screen.
            PromptDialog.showLight("", "请前往官方渠道下载正版App")
                    .setCallback(BaseDialogFragment::dismiss)
                    .setDismissListener(this::exitOnDialogClose)
                    .showInActivity(this);
        }
    }

    private void exitOnDialogClose(DialogFragment fragment) {
        finish();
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

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }
}
