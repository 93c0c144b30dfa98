/*
 * Settings screen with a sensitive-word filter switch, an entry to the order payment-method
 * screen, an SMS reminder switch tied to the server's BanMarketingSms user setting, and three rows
 * that open the system app-details page. Local state lives in PrefsUtils under
 * RECORD_SUBTITLE_SETTING_FILTER and MESSAGE_SUBSCRIBE_FLAG. initData fills the switches from
 * those prefs, and onViewInitialized, for a logged-in user, fetches the server value and
 * overwrites both the pref and the switch. Each onResume re-reads the system notification state
 * and, through SettingPresenter, reloads the payment-method section, which renderPaymentMethods
 * shows or hides. Toggling the SMS switch sends the new value to the server, and the switch is
 * reverted if the send fails.
 */
package com.elsavia.film.ui.business.mine.setting;

import app.util.ResourceUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.databinding.FilmActivitySettingBinding;
import com.elsavia.film.entity.response.UserSetting;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;

import java.util.Collections;
import java.util.List;

import app.account.AccountManager2;
import dialog.BottomDescriptionDialog;
import json.JsonUtils2;
import androidx.core.app.NotificationManagerCompat;
import io.reactivex.disposables.Disposable;
import app.common.StringUtils2;
import app.log.NetworkUtils;
import app.log.PrefsUtils;
import app.log.ToastUtils2;
import ui.ViewUtils;
import app.util.Logger;

public class SettingActivity extends BaseActivity<SettingView, SettingPresenter> implements SettingView {

    public final static String TAG = SettingActivity.class.getSimpleName();

    /**
     * 是否已登录
     */
    public boolean loggedIn = false;

    /**
     * 敏感词过滤说明提示框
     */
    public BottomDescriptionDialog sensitiveWordsDialog;


    public FilmActivitySettingBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FilmActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onViewInitialized() {
        if (AccountManager2.getInstance().isLoggedIn()) {
            // Only a logged-in user's SMS setting is fetched; otherwise the switch keeps what
            // initData set.
            fetchUserSettings2();
        }
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenterImpl();
    }

    @Override
    public void initData() {
        //－－－－－－－－－－－－－－－－－－－－设置模块－－－－－－－－－－－－－－－－－－－－－－
        boolean isCheckedSensitiveWordStatus = PrefsUtils.getBoolean("RECORD_SUBTITLE_SETTING_FILTER",false);
        // The filter pref defaults to off when it has never been saved.
        binding.switchSensitiveWordFiltering.setChecked(isCheckedSensitiveWordStatus);

        //－－－－－－－－－－－－－－－－－－－－消息通知模块－－－－－－－－－－－－－－－－－－－－－－
        if (AccountManager2.getInstance().isLoggedIn()) {
            // When logged in, the switch shows the saved pref (on by default) at full opacity.
            // loggedIn, which both SMS handlers read, is assigned only here in initData, while
            // updateSmsSubscription checks the live login state separately.
            binding.switchSmsReminder.setChecked(PrefsUtils.getBoolean("MESSAGE_SUBSCRIBE_FLAG", true));
            binding.switchSmsReminder.setAlpha(1f);
            loggedIn = true;
        } else {
            // When logged out, the switch is forced off and dimmed to 0.7 alpha.
            binding.switchSmsReminder.setChecked(false);
            binding.switchSmsReminder.setAlpha(0.7f);
            loggedIn = false;
        }
    }

    @Override
    public void initListeners() {
        //－－－－－－－－－－－－－－－－－－－－设置模块－－－－－－－－－－－－－－－－－－－－－－
        //敏感词过滤
        binding.switchSensitiveWordFiltering.setOnCheckedChangeListener((buttonView, isChecked) -> onSensitiveWordFilterChanged(buttonView, isChecked));
        //帮助说明
        ViewUtils.setOnClickListener(binding.ivSensitiveWordsDescription,view -> onSensitiveWordsHelpClick(view));
        //下单支付方式
        ViewUtils.setOnClickListener(binding.llPaymentMethodsForOrders,view -> onPaymentMethodsClick(view));

        //－－－－－－－－－－－－－－－－－－－－消息通知模块－－－－－－－－－－－－－－－－－－－－－－
        //短信提醒
        ViewUtils.setOnClickListener(binding.switchSmsReminder,view -> onSmsReminderClick(view));
        // A change made from code with setChecked also reaches this listener when the state
        // changes, unless it is made from inside this listener. That includes the values set in
        // fetchUserSettings2, but not the resets after a failed request or an expired login,
        // which detach it first.
        binding.switchSmsReminder.setOnCheckedChangeListener((buttonView, isChecked) -> onSmsReminderChanged(buttonView, isChecked));

        //通知设置项
        ViewUtils.setOnClickListener(binding.llNotifyParent,view -> onNotifyParentClick(view));
        //通知
        ViewUtils.setOnClickListener(binding.switchNotify,view -> onNotifySwitchClick(view));
        //设置系统权限
        ViewUtils.setOnClickListener(binding.llSystemPermissionSettings, view -> onSystemPermissionClick(view));
    }


    /**
     * 下单支付方式点击
     */
    private void onPaymentMethodsClick(View view) {
        OrderPaymentMethodSettingActivity.start(SettingActivity.this);
    }

    /**
     * 敏感词过滤开关发生变化
     */
    public static void onSensitiveWordFilterChanged(CompoundButton buttonView, boolean isChecked) {
        // The pref is written on every change, but the IDataEvent.A007_0004 event is sent only
        // when the switch is turned on.
        PrefsUtils.putBoolean("RECORD_SUBTITLE_SETTING_FILTER", isChecked);
        if(isChecked){
            IDataUtils.sendWithMap(IDataEvent.A007_0004,null);
        }
    }

    private void onSensitiveWordsHelpClick(View view) {
        showSensitiveWordsDialog();
    }


    /**
     * 短信提醒开关点击事件
     */
    private void onSmsReminderClick(View view) {
        // Both SMS handlers reset a logged-out switch to off, so whichever runs second finds it
        // already off, and its setChecked(false) changes nothing.
        if (!loggedIn) {
            binding.switchSmsReminder.setChecked(false);
            showMessage("请登录后操作");
        }
    }

    /**
     * 短信提醒开关发生变化
     */
    private void onSmsReminderChanged(CompoundButton buttonView, boolean isChecked) {
        if (loggedIn) {
            // When logged in, every state change goes to the server, whether it comes from the
            // user or from code while the listener is attached.
            updateSmsSubscription(isChecked);
        } else {
            binding.switchSmsReminder.setChecked(false);
            showMessage("请登录后操作");
        }
    }


    /**
     * 通知设置项点击事件
     */
    private void onNotifyParentClick(View view) {
        openAppSettings();
    }

    /**
     * 通知开关点击
     */
    private void onNotifySwitchClick(View view) {
        // The tap also toggles switchNotify, but onResume overwrites it from the real system
        // setting when the user returns from the settings page.
        openAppSettings();
    }

    /**
     * 设置系统权限点击
     */
    private void onSystemPermissionClick(View view) {
        openAppSettings();
    }


    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static accessor for the binding, used from inside the anonymous observers in
     * fetchUserSettings2.
     */
    public static FilmActivitySettingBinding bindingOf(SettingActivity activity) {
        return activity.binding;
    }

    @Override
    public void renderPaymentMethods(PaymentMethodState state) {
        // enabled decides whether the whole payment section appears. When it does, type 1 shows
        // the personal-payment text, 0 shows the enterprise text, and any other value leaves the
        // description blank.
        if (state.getEnabled()) {
            binding.llPaymentMethodsParent.setVisibility(View.VISIBLE);
            if(state.getPaymentMethodType()==1){
                binding.llPaymentMethodsForOrders.setFunctionDescribe(ResourceUtils2.getString2(R.string.mine_setting_order_payment_method_personal_payment));
            }else if(state.getPaymentMethodType()==0){
                binding.llPaymentMethodsForOrders.setFunctionDescribe(ResourceUtils2.getString2(R.string.mine_setting_order_payment_method_enterprise_payment));
            }else{
                binding.llPaymentMethodsForOrders.setFunctionDescribe("");
            }
        } else {
            binding.llPaymentMethodsParent.setVisibility(View.GONE);
        }
    }


//－－－－－－－－－－－－－－－－－－－－网络操作－－－－－－－－－－－－－－－－－－－－－－

    /**
     * 更新短信订阅状态
     * @param smsEnabled true 表示营销短信已启用, false 表示已禁用 (这里origin true 为不订阅)
     */
    public final void updateSmsSubscription(boolean smsEnabled) {
        // These early reverts run while onSmsReminderChanged is still on the stack, so by the rule
        // noted in initListeners they do not call it again. The later asynchronous onFailure has
        // to detach the listener instead.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showMessage("网络开小差了，请稍后再试");
            binding.switchSmsReminder.setChecked(!smsEnabled);
            return;
        }

        // Login is checked here against the account manager at call time, independently of the
        // loggedIn field.
        if (!AccountManager2.getInstance().isLoggedIn()) {
            showMessage("请登录后操作");
            binding.switchSmsReminder.setChecked(!smsEnabled);
            return;
        }

        // id: "BanMarketingSms"
        //value ("true" : 取消订阅 / "false": 订阅 )
        List<UserSetting> updateList = Collections.singletonList(new UserSetting("BanMarketingSms", smsEnabled ? "false" : "true"));
        // Worked example: switching on gives smsEnabled true, so BanMarketingSms is sent as
        // "false", and on success MESSAGE_SUBSCRIBE_FLAG is stored as true. Switching off sends
        // "true" and stores false.
        ApiService.newInstance().updateUserSetting(updateList)
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.<Boolean>getObservableScheduler())
                .doOnSubscribe(SettingActivity::showLoading2)
                .subscribe(new DefaultBaseObserver<Boolean>() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(Boolean updateBody) {
                        // The returned Boolean is only logged; the pref is stored whatever its
                        // value.
                        Logger.info(getTag(), "fetchUserSettings onSuccess -- "+updateBody);

                        //处理消息通知开关状态
                        PrefsUtils.putBoolean("MESSAGE_SUBSCRIBE_FLAG" , smsEnabled);
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        Logger.info(getTag(), "fetchUserSettings onFailure -- "+JsonUtils2.toJson(e));

                        // Detaching first keeps this revert from reaching onSmsReminderChanged,
                        // which, for a logged-in user, would send the reverted value to the server
                        // as a new update. The pref is not written on this path.
                        binding.switchSmsReminder.setOnCheckedChangeListener(null);
                        binding.switchSmsReminder.setChecked(!smsEnabled);
                        // The same handler is reattached so that later toggles are sent again.
                        binding.switchSmsReminder.setOnCheckedChangeListener((buttonView, isChecked) -> onSmsReminderChanged(buttonView, isChecked));
                    }
                });
    }

    /**
     * 获取用户设置
     * BanMarketingSms  营销短信 （为空或 false：已订阅营销短信；其他：未订阅）
     */
    public final void fetchUserSettings2() {

        // Every BanMarketingSms entry in the list sets both the pref and the switch. If there is
        // no such entry nothing changes, and if there are several the last one wins.
        ApiService.newInstance().fetchUserSettings()
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.<List<UserSetting>>getObservableScheduler())
                .doOnSubscribe(SettingActivity::showLoading)
                .subscribe(new DefaultBaseObserver<List<UserSetting>>() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(List<UserSetting> body) {
                        Logger.info(getTag(), "fetchUserSettings onSuccess -- "+ JsonUtils2.toJson(body));

                        for (UserSetting item : body) {
                            if ("BanMarketingSms".equals(item.getSettingKey())) {
                                if (StringUtils2.isEmpty(item.getSettingValue()) || "false".equals(item.getSettingValue())) {
                                    //处理是否订阅或者取消订阅营销短信
                                    PrefsUtils.putBoolean("MESSAGE_SUBSCRIBE_FLAG", true);
                                    bindingOf(SettingActivity.this).switchSmsReminder.setChecked(true);
                                } else {
                                    //处理是否订阅或者取消订阅营销短信
                                    PrefsUtils.putBoolean("MESSAGE_SUBSCRIBE_FLAG", false);
                                    // Any value other than empty or "false", for instance "true",
                                    // ends here: the pref is stored false and the switch turned
                                    // off.
                                    bindingOf(SettingActivity.this).switchSmsReminder.setChecked(false);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        Logger.info(getTag(), "fetchUserSettings onFailure -- "+ JsonUtils2.toJson(e));
                        // For the failure code "100004" the user is logged out and the switch is
                        // forced off with its listener detached; any other failure only shows the
                        // error's message.
                        if ("100004".equals(e.getCode())) {
                            ToastUtils2.showToast("未登录或登录过期，请登录后重试");
                            AccountManager2.getInstance().logout();
                            bindingOf(SettingActivity.this).switchSmsReminder.setOnCheckedChangeListener(null);
                            bindingOf(SettingActivity.this).switchSmsReminder.setChecked(false);
                            bindingOf(SettingActivity.this).switchSmsReminder.setOnCheckedChangeListener((buttonView, isChecked) -> onSmsReminderChanged(buttonView, isChecked));
                        } else {
                            ToastUtils2.showToast(e.getMsg());
                        }
                    }
                });
    }

    public final void refreshPaymentMethods() {
        // A logged-out user gets the section hidden without any request; a logged-in user triggers
        // the presenter, whose result arrives in renderPaymentMethods.
        if (AccountManager2.getInstance().isLoggedIn()) {
            if (presenter != null) {
                presenter.loadPaymentMethods();
            }
        } else {
            binding.llPaymentMethodsParent.setVisibility(View.GONE);
        }
    }

    public static void showLoading2(Disposable disposable) throws Exception{
    }

    public static void showLoading(Disposable disposable) throws Exception{
    }


    /**
     * 打开App，系统设置界面
     */
    public final void openAppSettings(){
        // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI for this app opens its system
        // details page, and FLAG_ACTIVITY_NEW_TASK starts it as a new task.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }


    /**
     * 显示敏感词过滤提示框
     */
    public final void showSensitiveWordsDialog() {
        // The dialog is built once and kept in the field, and the isShowing check keeps a repeated
        // tap from showing it a second time.
        if (sensitiveWordsDialog == null) {
            sensitiveWordsDialog = BottomDescriptionDialog.newInstance(
                    "敏感词过滤",
                    "开启后，对色情、暴恐涉政、辱骂、违法违禁等字幕文本内容有效识别并过滤",
                    "立即体验"
            );
        }
        if (!sensitiveWordsDialog.isShowing()) {
            sensitiveWordsDialog.showInActivity(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //同步系统通知开关状态
        if(binding != null) {
            // This is read again on each resume, so the switch matches the system setting after
            // the user comes back from the app-details page.
            boolean isOpen = NotificationManagerCompat.from(this).areNotificationsEnabled();
            binding.switchNotify.setChecked(isOpen);
        }

        //刷新权益
        refreshPaymentMethods();
    }
}
