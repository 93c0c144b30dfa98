/*
 * Settings screen that keeps three switches in step with their sources. Sensitive-word filtering
 * lives only in local preferences. The SMS reminder mirrors the server setting BanMarketingSms,
 * with a local copy under MESSAGE_SUBSCRIBE_FLAG. The notification switch mirrors the system
 * permission and is re-read on every resume. Login state is read into loggedIn when the switch
 * states are set up, and the SMS handlers rely on it. When an SMS update cannot be sent or fails,
 * the switch is moved back through setSmsCheckedSilently, whose flag stops the change listener
 * from sending a second request.
 */
package com.elsavia.film.ui.business.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import common.film.app.base.widget.dialog.TipDialog;
import common.film.app.base.util.ViewUtil;
import common.film.app.support.util.LogUtil;
import common.film.app.support.util.NetworkUtil;
import common.film.app.support.util.SpUtil;
import common.film.app.support.util.ToastUtil;
import common.film.app.manager.EventTracker;
import common.film.app.manager.StringUtils;
import common.film.app.manager.UserManager;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.databinding.ActivitySettingBinding;
import com.elsavia.film.entity.response.UserSetting;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;

import java.util.Collections;
import java.util.List;

public class SettingActivity extends BaseActivity {

    public static final String TAG = SettingActivity.class.getSimpleName();

    public ActivitySettingBinding binding;

    /**
     * 用户是否登录
     */
    public boolean loggedIn = false;

    /**
     * Set only while setSmsCheckedSilently changes the SMS switch, so onSmsSwitchChanged ignores
     * changes the code makes itself and only user changes reach updateSmsSubscription.
     */
    private boolean suppressSmsListener = false;

    /**
     * Does nothing if the fragment is null or getContext returns null, so no intent is built
     * without a context.
     */
    public static void start(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SettingActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * 获取用户设置
     */
    public final void fetchUserSettings2() {
        // The response passes through Precondition.checkSuccess and then getData, so onSuccess
        // receives the settings list; only BanMarketingSms entries affect the screen, and all
        // others are skipped.
        ApiService.newInstance()
                .fetchUserSettings()
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable1 -> {

                })
                .subscribe(new DefaultBaseObserver<List<UserSetting>>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(List<UserSetting> userSettings) {
                        LogUtil.info(TAG, "fetchUserSettings onSuccess -- " + JSON.toJSONString(userSettings));
                        // The stored value is a ban flag, so it is inverted for the switch. An
                        // empty value or "false" means marketing SMS is allowed, so the reminder
                        // is checked and cached as true. Any other value, such as "true", unchecks
                        // it and caches false.
                        for (UserSetting item : userSettings) {
                            if ("BanMarketingSms".equals(item.getSettingKey())) {
                                if (StringUtils.isEmpty(item.getSettingValue())) {
                                    SpUtil.put("MESSAGE_SUBSCRIBE_FLAG", true);
                                    binding.switchSmsReminder.setChecked(true);
                                } else {
                                    if (item.getSettingValue().equals("false")) {
                                        SpUtil.put("MESSAGE_SUBSCRIBE_FLAG", true);
                                        binding.switchSmsReminder.setChecked(true);
                                    } else {
                                        SpUtil.put("MESSAGE_SUBSCRIBE_FLAG", false);
                                        binding.switchSmsReminder.setChecked(false);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        LogUtil.info(TAG, "fetchUserSettings onFailure -- " + JSON.toJSONString(e));
                        // Code 100004 logs the user out and unchecks the switch silently, so no
                        // update request follows; any other failure only shows the server message.
                        if ("100004".equals(e.getCode())) {
                            ToastUtil.showShort("未登录或登录过期，请登录后重试");
                            UserManager.getInstance().logout();
                            setSmsCheckedSilently(false);
                        } else {
                            ToastUtil.showShort(e.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initView() {
        if (null != titleLayout) {
            titleLayout.setTitle("设置");
        }
    }

    @Override
    public void initSwitchStates() {

        // Filtering defaults to off when nothing is stored. The first track and thumb pair is used
        // here and for logged-in or enabled states; the second pair is used only when logged out
        // or when notifications are off.
        binding.switchCompatSensitiveWordFiltering.setChecked(SpUtil.getBoolean("RECORD_SUBTITLE_SETTING_FILTER", false));
        //开关
        binding.switchCompatSensitiveWordFiltering.setTrackResource(2131230871);
        binding.switchCompatSensitiveWordFiltering.setThumbResource(2131230868);

        // Logged-in users see the cached subscription, which defaults to on when nothing is
        // cached; logged-out users always see it off. loggedIn is assigned only in this method.
        if (UserManager.getInstance().isLogin()) {
            //开关
            binding.switchSmsReminder.setTrackResource(2131230871);
            binding.switchSmsReminder.setThumbResource(2131230868);
            binding.switchSmsReminder.setChecked(SpUtil.getBoolean("MESSAGE_SUBSCRIBE_FLAG", true));
            loggedIn = true;
        } else {
            //开关
            binding.switchSmsReminder.setTrackResource(2131230874);
            binding.switchSmsReminder.setThumbResource(2131230870);
            binding.switchSmsReminder.setChecked(false);
            loggedIn = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The other methods reach the views through binding, which is null until this line runs.
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (binding != null) {
            // Re-read on every resume, so returning from the system page opened by
            // openAppDetailsSettings shows the current permission.
            boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
            binding.switchNotify.setChecked(enabled);
            if (enabled) {
                //开关
                binding.switchNotify.setTrackResource(2131230871);
                binding.switchNotify.setThumbResource(2131230868);
            } else {
                //开关
                binding.switchNotify.setTrackResource(2131230874);
                binding.switchNotify.setThumbResource(2131230870);
            }
        }

    }

    /**
     * 跳转系统设置页面
     */
    public final void openAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK lets the system settings page start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void loadSettingsIfLoggedIn() {
        // Logged-out users get no server fetch, so the SMS switch keeps the state it was given
        // locally.
        if (UserManager.getInstance().isLogin()) {
            fetchUserSettings2();
        }
    }

    @Override
    public void bindListeners() {
        // 敏感词过滤开关
        binding.switchCompatSensitiveWordFiltering.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The preference is stored on every change; the tracking event is sent only when
            // filtering is turned on.
            SpUtil.put("RECORD_SUBTITLE_SETTING_FILTER", isChecked);
            if (isChecked) {
                EventTracker.track(EventTracker.TrackEvent.A007_0004, null);
            }
        });

        ViewUtil.setOnClick(binding.ivSensitiveWordsDescription, this::onSensitiveWordsDescriptionClick);
        ViewUtil.setOnClick(binding.switchSmsReminder, this::onSmsReminderClick);

        // 短信提醒开关
        binding.switchSmsReminder.setOnCheckedChangeListener((buttonView, isChecked) -> onSmsSwitchChanged(buttonView, isChecked));

        ViewUtil.setOnClick(binding.llNotifyParent, this::onNotifyParentClick);
        ViewUtil.setOnClick(binding.switchNotify, this::onNotifySwitchClick);
        ViewUtil.setOnClick(binding.llSystemPermissionSettings, this::onPermissionSettingsClick);
    }

    private void onSensitiveWordsDescriptionClick(View view) {
        TipDialog.create("敏感词过滤", "开启后，对色情、暴恐涉政、辱骂、违法违禁等字幕文本内容有效识别并过滤")
                .show(this);
    }

    /**
     * Forces the switch back off with a toast when the user is logged out, so a tap cannot leave
     * it on.
     */
    private void onSmsReminderClick(View view) {
        if (!loggedIn) {
            binding.switchSmsReminder.setChecked(false);
            showToast("请登录后操作");
        }
    }

    /**
     * The flag is cleared right after setChecked, so only the listener call made synchronously
     * inside setChecked is suppressed.
     */
    private void setSmsCheckedSilently(boolean checked) {
        suppressSmsListener = true;
        binding.switchSmsReminder.setChecked(checked);
        suppressSmsListener = false;
    }

    private void onSmsSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (suppressSmsListener) {
            return;
        }
        // When logged in, each change made by the user is sent to the server with the new state.
        if (loggedIn) {
            updateSmsSubscription(isChecked);
        } else {
            binding.switchSmsReminder.setChecked(false);
            showToast("请登录后操作");
        }
    }

    private void onNotifyParentClick(View view) {
        openAppDetailsSettings();
    }

    private void onNotifySwitchClick(View view) {
        openAppDetailsSettings();
    }

    private void onPermissionSettingsClick(View view) {
        openAppDetailsSettings();
    }

    public final void updateSmsSubscription(boolean isChecked) {
        // Each failed precondition puts the switch back to its previous state, the opposite of
        // isChecked, without sending a request. Example: the user turns the switch on while
        // offline; isChecked is true, the toast shows, and the switch is set back to off silently.
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtil.makeText("网络开小差了，请稍后再试").show();
            setSmsCheckedSilently(!isChecked);
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.makeText("请登录后操作").show();
            setSmsCheckedSilently(!isChecked);
            return;
        }
        // The server stores a ban flag, so the value is the inverse of the switch: on sends
        // "false" and off sends "true".
        List<UserSetting> list = Collections.singletonList(new UserSetting("BanMarketingSms", isChecked ? "false" : "true"));
        ApiService.newInstance()
                .updateUserSetting(list)
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {})
                .subscribe(new DefaultBaseObserver<Boolean>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogUtil.info(TAG, "fetchUserSettings onSuccess -- " + aBoolean);
                        // The cached flag changes only after the server confirms, so a failed
                        // request leaves it at its old value.
                        SpUtil.put("MESSAGE_SUBSCRIBE_FLAG", isChecked);
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        LogUtil.info(TAG, "fetchUserSettings onFailure -- " + JSON.toJSONString(e.getMessage()));
                        // The silent revert puts the switch back to its old state without starting
                        // another update.
                        setSmsCheckedSilently(!isChecked);
                    }
                });
    }


}
