/*
 * Runs a settings screen with two switches: one for marketing-message subscription, kept in step
 * with the server and a local boolean stored under MESSAGE_SUBSCRIBE_FLAG, and one that mirrors
 * whether the system allows notifications for the app. initViews inflates the layout and sets the
 * first message-switch state from login status and the stored flag; lazyLoad then builds the
 * one-row list, attaches listeners and, when logged in, reloads the setting from the server.
 * initViews must run before lazyLoad, onResume or any handler, because they all use the binding
 * and msgSwithBtn it assigns. switchEnable, set only through setSwitchEnable, decides whether
 * toggling the message switch sends an update or is forced back off with a login prompt.
 */
package com.elsavia.film.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import app.shared.common.view.util.ViewUtil;
import app.shared.common.base.util.LogUtil;
import app.shared.common.base.util.NetworkUtil;
import app.shared.common.base.util.SpUtil;
import app.shared.common.base.util.ToastUtil;
import app.shared.common.ui.adapter.InfoListAdapter;
import app.shared.common.ui.fragment.BaseFragment;
import app.shared.common.helper.UserManager;
import app.shared.common.helper.StringUtil;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.databinding.LayoutSettingFragmentBinding;
import com.elsavia.film.entity.response.UserSetting;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.ui.widget.InfoListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment {

    private static final String TAG = SettingFragment.class.getSimpleName();
    /**
     * Rebuilt by each initInfoData call and handed to the list adapter; it holds one row, at
     * position 0.
     */
    private List<InfoListModel> infoListModels;
    /**
     * Message-subscription switch, assigned in initViews; every message handler below reads or
     * sets it.
     */
    private SwitchCompat msgSwithBtn;
    /**
     * Stays null until initViews runs, which is why onResume checks it first.
     */
    public LayoutSettingFragmentBinding mSettingBinding;
    /**
     * When false, both message-switch listeners force the switch off and show a login prompt
     * instead of updating the server.
     */
    private boolean switchEnable = false;

    @Override
    public void initData() {

    }

    /**
     * Sets the starting state before any listener exists, so these setChecked calls start no
     * update. Logged in: enabled and checked from the stored flag, which defaults to true when
     * nothing has been saved. Logged out: unchecked and disabled.
     */
    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the root view is returned for the caller to attach.
        mSettingBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.layout_setting_fragment,
                container,
                false);
        msgSwithBtn = mSettingBinding.msgSwitch;
        if (UserManager.getInstance().isLoggedIn()) {
            setSwitchEnable(true);
            boolean enable = SpUtil.getBoolean("MESSAGE_SUBSCRIBE_FLAG", true);
            msgSwithBtn.setChecked(enable);
        } else {
            msgSwithBtn.setChecked(false);
            setSwitchEnable(false);
        }
        return mSettingBinding.getRoot();
    }

    /**
     * Listeners are attached here, after initViews has set the switch's first state, so that
     * initial setChecked never reaches updateMessageSetting.
     */
    @Override
    public void lazyLoad() {
        initInfoData();
        InfoListAdapter adapter =
                new InfoListAdapter(mWeakReference.get(), R.layout.list_knowledge_header, infoListModels);
        mSettingBinding.listView.setAdapter(adapter);
        mSettingBinding.listView.setOnItemClickListener((parent, view, position, id) -> onSettingItemClick(parent, view, position, id));
        // Both a click and a checked-change listener are registered; with switchEnable false, each
        // forces the switch off and shows the prompt.
        msgSwithBtn.setOnClickListener(v -> onMessageSwitchClick(v));
        msgSwithBtn.setOnCheckedChangeListener((buttonView, isChecked) -> onMessageSwitchChanged(buttonView, isChecked));
        if (UserManager.getInstance().isLoggedIn()) {
            fetchSettings();
        }
        ViewUtil.setClickListener(mSettingBinding.llNotifyParent,
                this::onNotifyParentClick);
        ViewUtil.setClickListener(mSettingBinding.switchNotify,
                this::onNotifySwitchClick);
    }

    /**
     * Reads the system notification permission on every resume, so a change made in system
     * settings appears when the user comes back. Only the checked state and drawables are updated;
     * tapping the row or the switch opens navDefaultSetting.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mSettingBinding != null) {
            boolean enabled = NotificationManagerCompat.from(mSettingBinding.switchNotify.getContext()).areNotificationsEnabled();
            mSettingBinding.switchNotify.setChecked(enabled);
            if (enabled) {
                mSettingBinding.switchNotify.setTrackResource(R.drawable.switch_track_on);
                mSettingBinding.switchNotify.setThumbResource(R.drawable.switch_thumb_on);
            } else {
                mSettingBinding.switchNotify.setTrackResource(R.drawable.switch_track_off);
                mSettingBinding.switchNotify.setThumbResource(R.drawable.switch_thumb_off);
            }
        }
    }

    /**
     * Response goes through checkSuccess, then getData, then the shared scheduler. The returned
     * list is scanned for the BanMarketingSms entry. An empty value or "false" means subscribed;
     * any other value, for example "true", stores false and unchecks the switch.
     */
    private void fetchSettings() {
        ApiService.newInstance()
                .fetchUserSettings()
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new DefaultBaseObserver<List<UserSetting>>() {
                    @Override
                    public void onSuccess(List<UserSetting> result) {
                        LogUtil.log(TAG, "fetchUserSettings onSuccess -- " + JSON.toJSONString(result));
                        for (UserSetting userSetting : result) {
                            if ("BanMarketingSms".equals(userSetting.getSettingKey())) {
                                if (StringUtil.isEmpty(userSetting.getSettingValue()) || "false".equals(userSetting.getSettingValue())) {
                                    SpUtil.putBoolean("MESSAGE_SUBSCRIBE_FLAG", true);
                                    msgSwithBtn.setChecked(true);
                                } else {
                                    SpUtil.putBoolean("MESSAGE_SUBSCRIBE_FLAG", false);
                                    msgSwithBtn.setChecked(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        LogUtil.log(TAG, "fetchUserSettings onFailure -- " + JSON.toJSONString(e));
                        // Only code "100004" logs the user out and disables the switch; any other
                        // failure just shows the server's message.
                        if ("100004".equals(e.getCode())) {
                            ToastUtil.showToast("\u672a\u767b\u5f55\u6216\u767b\u5f55\u8fc7\u671f\uff0c\u8bf7\u767b\u5f55\u540e\u91cd\u8bd5");
                            UserManager.getInstance().logout();
                            setSwitchEnable(false);
                            // Unchecked silently so this reset sends no update request.
                            setCheckedSilently(false);
                        } else {
                            ToastUtil.showToast(e.getMsg());
                        }
                    }
                });
    }

    /**
     * The row is created with id 0, matching the position handled in onSettingItemClick.
     */
    private void initInfoData() {
        infoListModels = new ArrayList<>();
        infoListModels.add(new InfoListModel(0, "\u7cfb\u7edf\u6743\u9650\u8bbe\u7f6e"));
    }

    /**
     * Only position 0 exists in the list; any other position is ignored.
     */
    private void onSettingItemClick(AdapterView parent, View view, int position, long id) {
        if (position == 0) {
            navDefaultSetting();
        }
    }

    /**
     * Called with the switch's new state. If there is no network or the user is not logged in, it
     * shows a toast and silently restores the opposite, earlier state without contacting the
     * server. Otherwise it sends the inverted BanMarketingSms value: checked true sends "false".
     */
    private void updateMessageSetting(boolean checked) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.makeToast("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
            setCheckedSilently(!checked);
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtil.makeToast("\u8bf7\u767b\u5f55\u540e\u64cd\u4f5c").show();
            setCheckedSilently(!checked);
            return;
        }
        // the server stores the inverse flag: "true" bans marketing messages
        UserSetting userSetting = new UserSetting("BanMarketingSms", checked ? "false" : "true");
        // The update call takes a list, so the single setting is wrapped.
        List<UserSetting> list = Collections.singletonList(userSetting);
        ApiService.newInstance()
                .updateUserSetting(list)
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new DefaultBaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        LogUtil.log(TAG, "fetchUserSettings onSuccess -- " + result);
                        // The local flag is written only after the server confirms, so it follows
                        // the last accepted value.
                        SpUtil.putBoolean("MESSAGE_SUBSCRIBE_FLAG", checked);
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        LogUtil.log(TAG, "fetchUserSettings onFailure -- " + JSON.toJSONString(e.getMessage()));
                        // Silently puts back the earlier state so the revert does not send another
                        // request.
                        setCheckedSilently(!checked);
                    }
                });
    }

    /**
     * Removes the listener before setChecked and attaches the same handler again afterwards, so a
     * programmatic change does not reach updateMessageSetting.
     */
    private void setCheckedSilently(boolean checked) {
        msgSwithBtn.setOnCheckedChangeListener(null);
        msgSwithBtn.setChecked(checked);
        msgSwithBtn.setOnCheckedChangeListener((buttonView, isChecked) -> onMessageSwitchChanged(buttonView, isChecked));
    }

    /**
     * When enabled this does nothing; the checked-change listener handles the real toggle.
     */
    private void onMessageSwitchClick(View v) {
        if (!switchEnable) {
            msgSwithBtn.setChecked(false);
            ToastUtil.makeToast("\u8bf7\u767b\u5f55\u540e\u64cd\u4f5c").show();
        }
    }

    /**
     * Any checked-state change, from the user or from a setChecked call made while a listener is
     * attached, arrives here and sends the switch's current state to the server.
     */
    private void onMessageSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!switchEnable) {
            msgSwithBtn.setChecked(false);
            ToastUtil.makeToast("\u8bf7\u767b\u5f55\u540e\u64cd\u4f5c").show();
            return;
        }
        updateMessageSetting(msgSwithBtn.isChecked());
    }

    /**
     * Changes only the gate flag and the track and thumb drawables, never the checked state;
     * callers set that separately.
     */
    public void setSwitchEnable(boolean enable) {
        if (enable) {
            switchEnable = true;
            msgSwithBtn.setTrackResource(R.drawable.switch_track_on);
            msgSwithBtn.setThumbResource(R.drawable.switch_thumb_on);
        } else {
            switchEnable = false;
            msgSwithBtn.setTrackResource(R.drawable.switch_track_off);
            msgSwithBtn.setThumbResource(R.drawable.switch_thumb_off);
        }
    }

    /**
     * The switch and its parent row lead to the same navDefaultSetting as list row 0.
     */
    private void onNotifySwitchClick(View v) {
        navDefaultSetting();
    }

    private void onNotifyParentClick(View v) {
        navDefaultSetting();
    }
}
