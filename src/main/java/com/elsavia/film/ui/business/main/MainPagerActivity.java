/*
 * Hosts the home screen, which is a single HomeFragment, and runs the app-level work around it. A
 * first-use agreement dialog gates the rest of startup. Update checks run on resume and are
 * throttled. VIEW intents are passed to the presenter for import. The system auto-rotate setting
 * is mirrored into AppSettings, sticky FilmDbData events are saved, and a double back press exits.
 * EventBus registration follows onStart/onStop, and the rotation observer lives from onCreate to
 * onDestroy.
 */
package com.elsavia.film.ui.business.main;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.databinding.ActivityFragmentViewPagerBinding;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;
import com.elsavia.film.ui.business.films.edit.VideoEditActivity;
import com.elsavia.film.ui.business.home.HomeFragment;

import app.account.AccountManager2;
import app.voice.BleNotifyDispatcher;
import app.voice.GattManager;
import app.common.DeviceInfoCache;
import app.common.VersionChecker;
import config.AppSettings;
import app.dialog.AgreementDialog;
import app.util.ActivityUtils2;
import storage.FileCounter;
import ui.update.NeedUpdateDialog;
import app.log.DebugLog;
import app.log.NetworkUtils;
import app.log.PrefsUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Activity容器，仅展示首页Fragment并处理蓝牙服务、应用更新与事件总线。
 */
public class MainPagerActivity extends BaseActivity<MainView, MainPresenter>
        implements MainView, VersionChecker.VersionCheckListener,
        NeedUpdateDialog.UpdateActionListener {

    public ActivityFragmentViewPagerBinding binding;
    public static final String TAG = MainPagerActivity.class.getSimpleName();
    /**
     * Created on the first update check and reused afterwards.
     */
    public VersionChecker updateChecker;
    /**
     * True from the moment a request is sent until onResult runs, so overlapping checks are
     * refused.
     */
    public boolean updateChecking = false;
    /**
     * Time of the last accepted check. It starts at 0, so the first check always passes the
     * one-second throttle.
     */
    public long lastCheckTime = 0;
    /**
     * Once set by onPrimaryClick, onResume stops starting automatic checks for the life of this
     * activity.
     */
    public boolean updateCheckSkipped = false;
    /**
     * Built once and shown again on later calls, so the listener below always refers to the same
     * instance.
     */
    public AgreementDialog policyDialog;
    /**
     * Replaced by each update result that needs a dialog. checkAppUpdate reads it to avoid
     * stacking a check over a visible dialog.
     */
    public NeedUpdateDialog.UpdateDialogBuilder updateDialog;
    /**
     * Starts at 0, so the first back press is always far more than two seconds after it.
     */
    public long lastBackPressTime = 0;

    // 触发应用更新检查
    public final void checkAppUpdate() {
        if (!NetworkUtils.isNetworkConnected(BaseApp.getContext())) {
            return;
        }
        if (updateDialog != null && updateDialog.getDialog().isShowing()) {
            return;
        }
        long now = System.currentTimeMillis();
        long elapsed = now - lastCheckTime;
        // Throttle example: a check accepted at t=5000 blocks a call at t=5600 (elapsed 600),
        // while a call at t=6000 passes if no request is still pending.
        boolean allow = (elapsed >= 1000) &&
                (updateChecker == null || !updateChecking);
        if (!allow) {
            return;
        }
        lastCheckTime = now;
        if (updateChecker == null) {
            updateChecker = new VersionChecker();
        }
        // Cleared in onResult, whatever the outcome.
        updateChecking = true;
        updateChecker.checkVersionByName(BaseApp.getVersionName(), this);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }

    // 同意协议后继续初始化
    public final void startMainFlow() {
        BaseApp.getInstance().initAfterPolicy();
    }

    // 显示首次协议弹窗
    public final void showPolicyDialog() {
        boolean firstUse = PrefsUtils.getBoolean("POLICY_FIRST_USE", true);
        // The dialog reappears until the server has confirmed the agreement (isEnabled), not only
        // on the first launch.
        boolean needPolicy = firstUse || !AppSettings.getInstance().isEnabled();
        if (!needPolicy) {
            startMainFlow();
            return;
        }
        if (policyDialog == null) {
            policyDialog = new AgreementDialog(this, new AgreementDialog.AgreementListener() {
                @Override
                public void onDisagree() {
                    policyDialog.dismiss();
                }

                @Override
                public void onClick(View view) {
                    // The flag is saved before initialization so a later onResume already treats
                    // the agreement as done.
                    policyDialog.dismiss();
                    PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
                    startMainFlow();
                    uploadUserProtocol();
                }
            });
        }
        policyDialog.show();
    }

    // 处理 VIEW intent（外部文件导入）
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Only ACTION_VIEW starts an import; any other action is ignored.
        if (Intent.ACTION_VIEW.equals(action) && presenter != null) {
            Uri uri = intent.getData();
            presenter.importFromUri(this, uri);
        }
    }

    // 上传用户协议
    public final void uploadUserProtocol() {

        boolean networkConnected = NetworkUtils.isNetworkConnected(this);
        // Without network or login the upload is skipped, isEnabled stays false, and the agreement
        // dialog shows again next time.
        if (!networkConnected || !AccountManager2.getInstance().isLoggedIn()) {
            return;
        }
        ApiService.newInstance(2)
                .setUserProtocal(AccountManager2.getInstance().getPhone2(),
                        AccountManager2.getInstance().getCountryCode())
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new DefaultBaseObserver<BaseRes<String>>() {
                    @Override
                    public void onSuccess(BaseRes<String> result) {

                        DebugLog.debugWithTag(TAG, "record info：" + JSON.toJSONString(result.getBiz()));
                        // Once this is enabled, showPolicyDialog and onResume no longer treat the
                        // agreement as pending.
                        AppSettings.getInstance().setEnabled(true);
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        DebugLog.debugWithTag(TAG, "record info request error：" + e.getMsg());
                    }
                });
    }

    // 之后不再自动检查更新
    @Override
    public void onPrimaryClick() {
        updateCheckSkipped = true;
    }

    @Override
    public void openVideoEditor(FilmDbData data) {
        VideoEditActivity.start(this, data);
    }

    // 挂载首页容器
    public final void initViews() {
        // replace rather than add, so a recreated activity still holds only one HomeFragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainerView, new HomeFragment())
                .commit();
    }

    // 双击返回退出App
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        long delay = currentTime - lastBackPressTime;
        // The timestamp is updated on every press, so each press opens a new two-second window.
        lastBackPressTime = System.currentTimeMillis();

        // Example: presses at 10000 and 11500 give a delay of 1500, so the app exits; a second
        // press at 12500 gives 2500 and shows the hint again.
        if (delay <= 2000) {
            // The GATT link is dropped before the activity finishes.
            if (GattManager.getInstance().isServiceReady()) {
                GattManager.getInstance().disconnect();
            }
            super.onBackPressed();
        } else {
            showMessage("再按一次退出客户端");
        }
    }

    // 初始化页面与首页容器
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils2.initWindow(this);
        ActivityUtils2.setLightMode(this, true);
        ActivityUtils2.setStatusBarColor(this, getResources().getColor(R.color.main_status_bar));

        binding = ActivityFragmentViewPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        // The agreement check runs before any launch intent is handled.
        showPolicyDialog();

        // The observer only reports changes, so the current value is read once right after it is
        // registered.
        settingsObserver = new SettingsObserver(new Handler(Looper.getMainLooper()));
        settingsObserver.register();
        try {
            int rotationEnabled = Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
            AppSettings.getInstance().setRunning(rotationEnabled == 1);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Handles the intent that launched the activity; later intents arrive through onNewIntent.
        handleIntent(getIntent());
    }

    // 释放更新监听、旋转监听与蓝牙通知
    @Override
    public void onDestroy() {
        if (updateChecker != null) {
            // The update callback is released before the activity goes away.
            updateChecker.clearCallback();
        }
        // Matches the register call in onCreate.
        settingsObserver.unregister();
        BleNotifyDispatcher.getInstance().release();
        super.onDestroy();
    }

    public MainPagerActivity.SettingsObserver settingsObserver;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilmDbData event) {
        DebugLog.errorWithTag(TAG, "onMessageEvent " + event.toString());
        // Removing the sticky copy stops it from being delivered again on the next register in
        // onStart.
        EventBus.getDefault().removeStickyEvent(event);
        // Only changed data gets the current time as its update time; otherwise the stored value
        // is kept.
        if (event.isChanged()) {
            event.setUpdateTime(new Date().getTime());
        } else {
            event.setUpdateTime(event.getUpdateTime());
        }
        FileCounter.save(event);
    }

    // 处理外链导入请求
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    // 页面是否在前台
    public boolean resumed;

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResult(int stateCode, String stateMsg, AppUpdateResInfo data) {
        // Cleared before the early return so an ignored result still frees the next check.
        updateChecking = false;
        // A negative state code or a paused activity means no dialog is shown.
        if (!resumed || stateCode < 0) {
            return;
        }
        // Values "1" and "2" differ only in the last argument passed to setContent; any other
        // value shows nothing.
        if ("1".equals(data.getUpdate())) {
            updateDialog = new NeedUpdateDialog.UpdateDialogBuilder(this);
            String title = getString(R.string.strong_title_update) + " " + data.getLatestVersion();
            updateDialog.setContent(title, data.getLatestVersionInfo(), data.getDownloadUrl(), 1);
            updateDialog.setListener(this);
            updateDialog.show();
        } else if ("2".equals(data.getUpdate())) {
            updateDialog = new NeedUpdateDialog.UpdateDialogBuilder(this);
            String title = getString(R.string.strong_title_update) + " " + data.getLatestVersion();
            updateDialog.setContent(title, data.getLatestVersionInfo(), data.getDownloadUrl(), 2);
            updateDialog.setListener(this);
            updateDialog.show();
        }
    }

    // 关闭OTA模式并按条件检查更新
    @Override
    public void onResume() {
        super.onResume();
        // The OTA flag is reset on every return to this screen.
        DeviceInfoCache.getInstance().setOtaMode(false);
        resumed = true;

        // Same condition as in showPolicyDialog: update checks start only once the agreement is
        // recorded both locally and on the server.
        boolean showPolicy = PrefsUtils.getBoolean("POLICY_FIRST_USE", true)
                || !AppSettings.getInstance().isEnabled();
        if (!showPolicy && !updateCheckSkipped) {
            checkAppUpdate();
        }
    }

    // 注册事件总线
    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart, so sticky events posted while the activity was stopped are
        // delivered here.
        EventBus.getDefault().register(this);
    }

    // 注销事件总线
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // 更新弹窗选项处理
    @Override
    public void onOptionSelected(int optionType, String actionData) {
        DebugLog.debugWithTag(TAG, "type:" + optionType + " url:" + actionData);
        // Options 2 and 3 open the link only when its host ends with the vendor suffix; 1 and any
        // unknown option shut the app down.
        switch (optionType) {
            case 2:
            case 3:
                Uri uri = Uri.parse(actionData);
                if (uri != null && uri.getHost() != null) {
                    if (uri.getHost().endsWith(".app-vendor.example")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
                break;
            case 1:   // 退出
            default:
                ElsaviaFramework.getInstance().finishAllActivities();
                ElsaviaFramework.getInstance().shutdown();
                break;
        }
    }

    // 监听系统旋转开关状态
    public class SettingsObserver extends ContentObserver {

        /**
         * Taken from the enclosing activity when the observer is created.
         */
        public ContentResolver resolver = getContentResolver();

        public SettingsObserver(Handler handler) {
            super(handler);
        }

        public void register() {
            // With notifyForDescendants set to false, only this exact settings URI triggers
            // onChange.
            resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    false, this);
        }

        public void unregister() {
            resolver.unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Re-reads the setting the same way onCreate does, so AppSettings follows each change.
            try {
                int rotationEnabled = Settings.System.getInt(getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION);
                AppSettings.getInstance().setRunning(rotationEnabled == 1);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
