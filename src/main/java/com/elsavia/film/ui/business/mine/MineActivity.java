/*
 * Hosts the personal page and acts as the MineView for MinePresenter: it shows login state, equity
 * and card-pack details, device battery, and entry points to settings, orders, help and other
 * pages. Each onResume calls updateLoginUi, which, when the user is logged in, asks the presenter
 * to load enterprise equity, mine equity and user info; the results come back through
 * showEquityInfo, setMicrophoneVisible, showUserInfo and onLoginFailure. Actions that need an
 * account pass a string tag to checkLoginAndRun: a logged-in user reaches dispatchLoginAction at
 * once, otherwise login runs and onSessionChanged later dispatches the same tag.
 * pendingEnterpriseApply carries the enterprise request from that callback to the next
 * showEquityInfo.
 */
package com.elsavia.film.ui.business.mine;

import app.util.ActivityUtils2;
import app.util.Logger;
import app.util.ResourceUtils2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elsavia.film.R;
import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.data.response.QueryUserInfoResponse;
import com.elsavia.film.databinding.FilmActivityMineBinding;
import com.elsavia.film.tool.hardware.HardwareStatusProxy;
import com.elsavia.film.tool.login.LoginManager;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.film.tool.privacy.AppPrivacyHelper;
import com.elsavia.film.ui.BleScanActivity;
import com.elsavia.film.ui.DeviceInfoActivity;
import com.elsavia.film.ui.ProxyActivity;
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.business.enterprise.ApplyEnterpriseExperienceActivity;
import com.elsavia.film.ui.business.mine.about.AboutActivity;
import com.elsavia.film.ui.business.mine.account.AccountInfoActivity;
import com.elsavia.film.ui.business.mine.card.main.MineCardPacksActivity;
import com.elsavia.film.ui.business.mine.setting.SettingActivity;
import com.elsavia.film.ui.business.order.OrderRecordListActivity;
import com.elsavia.film.ui.business.webview.normal.NormalWebViewActivity;
import com.elsavia.film.ui.business.webview.normal.WebViewParam;

import app.account.AccountManager2;
import app.account.SessionListener;
import app.launcher.ZtLauncher;
import app.provider.MallProviderImpl;

import device.listener.ChannelRole;
import device.listener.DeviceEventListener;

import app.common.DateFormatUtil;

import util.ScreenUtils;
import ui.ViewUtils;

public class MineActivity extends BaseActivity<MineView, MinePresenter> implements MineView, SessionListener {
    public static final String TAG = "MineActivity";
    /**
     * Inflated in onCreate; every method that touches views reads it, so it must be set before any
     * of them runs.
     */
    public FilmActivityMineBinding binding;
    /**
     * Created in initData; initListeners checks it for null before registering the connection and
     * device listeners.
     */
    public HardwareStatusProxy hardwareProxy;

    /**
     * Set only when the enterprise-experience tag arrives through the login callback; the next
     * showEquityInfo consumes it, and onPause and dispatchLoginAction clear it.
     */
    public boolean pendingEnterpriseApply = false;

    /**
     * Returns without doing anything when the fragment is null or has no context, for example when
     * it is not attached.
     */
    public static void start(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        fragment.startActivity(new Intent(context, MineActivity.class));
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenterImpl();
    }

    @Override
    public void initData() {
        hardwareProxy = new HardwareStatusProxy(this);
    }

    @Override
    public void initView() {
        // StatusBar 占位
        binding.viewStatus.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight()
        ));
        // The three benefit description lines come from the module's benefit config rather than
        // from a network request on this screen.
        AppConfigResponse.BenefitConfig benefitConfig = FilmModuleManager.getInstance().getBenefitConfig();
        ViewUtils.setText(binding.tvBenefitDescription1, benefitConfig.getBenefitDescription1());
        ViewUtils.setText(binding.tvBenefitDescription2, benefitConfig.getBenefitDescription2());
        ViewUtils.setText(binding.tvBenefitDescription3, benefitConfig.getBenefitDescription3());
    }

    @Override
    public void initListeners() {
        // Back, settings, help, about and the enterprise entry use a plain click, while the views
        // wired with setClick are throttled to 600 ms and pass the privacy-policy check before
        // their handler runs.
        ViewUtils.setOnClick(binding.ivBack, this::onBackClick);
        setClick(binding.ivHardwareConnect, this::onConnectHardwareClick);
        setClick(binding.viewDeviceBattery, this::onDeviceInfoClick);

        if (hardwareProxy != null) {
            // A connection change swaps the connect icon for the battery view (see
            // updateBatteryVisibility).
            hardwareProxy.registerConnectStateListener(true, this::updateBatteryVisibility);
            hardwareProxy.registerDeviceEventListener(true, new DeviceEventListener() {
                @Override
                public void onDeviceStatusChanged(ChannelRole role, int count, int batteryLevel) {
                    // Each battery level and count goes to the slot that matches the channel role;
                    // any other role is ignored.
                    if (role == ChannelRole.TX1) {
                        binding.viewDeviceBattery.setTx1Battery(batteryLevel, count);
                    } else if (role == ChannelRole.TX2) {
                        binding.viewDeviceBattery.setTx2Battery(batteryLevel, count);
                    } else if (role == ChannelRole.RX) {
                        binding.viewDeviceBattery.setRxBattery(batteryLevel, count);
                    }
                }
            });
        }
        setClick(binding.llNoLoginParent, this::onLoginClick);
        setClick(binding.llLoginSuccessParent, this::onAccountClick);
        setClick(binding.llMicrophoneEquity, this::onMicrophoneClick);
        ViewUtils.setOnClick(binding.ivSetting, this::openSettings);
        setClick(binding.llMineCardPacks, this::onMineCardPacksClick);
        setClick(binding.tvBuyEnjoyBag, this::onBuyBagClick);
        setClick(binding.llMineOrder, this::onOrderClick);
        setClick(binding.llReceipt, this::onReceiptClick);
        setClick(binding.clHearingImpairedAuthenticationParent, this::onHearingAuthClick);
        ViewUtils.setOnClick(binding.llHelpFeedback, this::onHelpClick);
        ViewUtils.setOnClick(binding.llAbout, this::onAboutClick);
        // When LoginManager notifies this observer, only enterprise equity is reloaded; mine
        // equity and user info are refreshed by updateLoginUi on resume.
        LoginManager.getInstance().addObserver(this, this::refreshEquity);
        ViewUtils.setOnClick(binding.llEnterpriseExperienceParent, this::onEnterpriseClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate and set the content view before the status bar settings; binding must exist
        // before any view code runs.
        binding = FilmActivityMineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtils2.setTranslucentStatusBar(this);
        ActivityUtils2.setStatusBarDarkMode(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the pending enterprise request so that an equity result arriving after the screen
        // has left the foreground does not open a page or show a toast.
        pendingEnterpriseApply = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs on every return to the foreground, so a login or logout made on another screen
        // shows here and the presenter data is reloaded.
        updateLoginUi();
    }

    @Override
    public void onSessionChanged(Object tag) {
        // Login has finished for the tag given to login(); fromCallback = true makes the
        // enterprise tag wait for the next equity result instead of opening its page at once.
        dispatchLoginAction(tag, true);
    }

    @Override
    public void onLoginFailure() {
        // 登录态失效时刷新登录相关 UI
        updateLoginUi();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onConnectHardwareClick(View v) {
        // Connecting hardware needs an account; the BLE scan page is opened by
        // dispatchLoginAction.
        checkLoginAndRun("mineFragment_loginTagConnectHardware");
    }

    private void onDeviceInfoClick(View v) {
        Intent intent = new Intent();
        intent.setClass(v.getContext(), DeviceInfoActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * The connect icon and the battery view are never shown together; the BLE notify listener runs
     * only while the battery view is visible and is cancelled when it is hidden.
     */
    private void updateBatteryVisibility(boolean connected) {
        if (connected) {
            binding.ivHardwareConnect.setVisibility(View.GONE);
            binding.viewDeviceBattery.setVisibility(View.VISIBLE);
            binding.viewDeviceBattery.setBleNotifyListener();
        } else {
            binding.viewDeviceBattery.setVisibility(View.GONE);
            binding.viewDeviceBattery.cancelBleNotifyListener();
            binding.ivHardwareConnect.setVisibility(View.VISIBLE);
        }
    }

    private void onLoginClick(View v) {
        // Goes straight to login, even if the user is already logged in. The tag
        // "mineFragment_loginTag" matches no branch in dispatchLoginAction, so after login the
        // callback only clears pendingEnterpriseApply.
        requireLogin("mineFragment_loginTag");
    }

    private void onAccountClick(View v) {
        AccountInfoActivity.start(this);
    }

    private void onMicrophoneClick(View v) {
        // Sends the analytics event first, then opens the proxy page titled with
        // R.string.title_my_k1_right; no login check applies to this entry.
        IDataUtils.sendWithMap(IDataEvent.A007_0002, null);
        startProxyPage(R.string.title_my_k1_right);
    }

    @Override
    public void showUserInfo(QueryUserInfoResponse response) {
        // Authenticated only when the flag is "1", compared without case; a null flag yields
        // false, because String.equalsIgnoreCase returns false for null.
        boolean authentication = "1".equalsIgnoreCase(response.getHearingImpairmentFlag());
        binding.ivHearingImpairedAuthenticationStatus.setSelected(authentication);
    }

    @Override
    public void setMicrophoneVisible(boolean visible) {
        // Driven by handleMineEquity: the row is shown only when the mine-equity list is
        // non-empty.
        if (visible) {
            binding.llMicrophoneEquity.setVisibility(View.VISIBLE);
        } else {
            binding.llMicrophoneEquity.setVisibility(View.GONE);
        }
    }

    /**
     * The title is passed as a string resource id in the "NAV_FRAGMENT_TITLE" extra, so the
     * receiving page resolves the text itself.
     */
    public final void startProxyPage(int titleRes) {
        Intent intent = new Intent(this, ProxyActivity.class);
        intent.putExtra("NAV_FRAGMENT_TITLE", titleRes);
        startActivityForResult(intent, 65535);
    }

    private void onMineCardPacksClick(View v) {
        // The analytics event is sent on every tap, logged in or not; the card-pack page itself is
        // opened only through dispatchLoginAction.
        IDataUtils.sendWithMap(IDataEvent.A007_0007, null);
        checkLoginAndRun("mineFragment_loginTagMineCardPacks");
    }

    private void onBuyBagClick(View v) {
        checkLoginAndRun("mineFragment_loginTagH5Mall");
    }

    private void onOrderClick(View v) {
        IDataUtils.sendWithMap(IDataEvent.A007_0009, null);
        checkLoginAndRun("mineFragment_loginTagOrderRecord");
    }

    private void onReceiptClick(View v) {
        IDataUtils.sendWithMap(IDataEvent.A007_0010, null);
        checkLoginAndRun("mineFragment_loginTagReceipt");
    }

    private void onHearingAuthClick(View v) {
        // The hearing-impaired authentication page opens without a login check; it is still
        // throttled and gated by the privacy policy, because it is wired through setClick.
        NormalWebViewActivity.start(this, WebViewParam.builder()
                .showTitleBar(true)
                .url(WebUrlConstants.HEARING_IMPAIRED_AUTHENTICATION_URL)
                .title("关爱听障人士公益行动").build());
    }

    /**
     * This handler is wired with a plain click, so it skips the privacy check and throttling; the
     * URL and title reach WebViewActivity through the "unified_web_url" and "unified_web_title"
     * extras.
     */
    private void onHelpClick(View v) {
        IDataUtils.sendWithMap(IDataEvent.A007_0003, null);
        String strUrl = WebUrlConstants.HELP_FEEDBACK_URL;
        Logger.debug(TAG, "SoftwareHelpUrl:" + strUrl);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("unified_web_url", strUrl);
        intent.putExtra("unified_web_title", ResourceUtils2.getString2(R.string.str_mine_help_and_feedback));
        startActivity(intent);
    }

    private void onAboutClick(View v) {
        AboutActivity.start(this);
    }

    /**
     * Refreshes enterprise equity only, and does nothing while no presenter is attached.
     */
    private void refreshEquity() {
        if (presenter != null) {
            presenter.loadEnterpriseEquity();
        }
    }

    private void onEnterpriseClick(View v) {
        checkLoginAndRun("mineFragment_loginTagEnterpriseExperience");
    }

    /**
     * Logged in: shows the logged-in header with the display phone and starts all three presenter
     * loads. Logged out: resets every equity view locally and makes no network call.
     */
    public final void updateLoginUi() {
        if (AccountManager2.getInstance().isLoggedIn()) {
            binding.llNoLoginParent.setVisibility(View.GONE);
            binding.llLoginSuccessParent.setVisibility(View.VISIBLE);

            String phone = AccountManager2.getInstance().getDisplayPhone(false);
            ViewUtils.setText(binding.tvUserName, phone);

            if (presenter != null) {
                presenter.loadEnterpriseEquity();
                presenter.loadMineEquity();
                presenter.loadUserInfo();
            }
        } else {
            // 未登录展示默认 UI / 空态
            binding.llNoLoginParent.setVisibility(View.VISIBLE);
            // Hides the values a previous logged-in session may have left behind, so a logout does
            // not keep showing the last user's equity.
            binding.tvEnterpriseEditionTag.setVisibility(View.GONE);
            binding.llLoginSuccessParent.setVisibility(View.GONE);
            binding.llMicrophoneEquity.setVisibility(View.GONE);

            binding.tvPersonalAccountAvailable.setVisibility(View.GONE);
            binding.tvBusinessBenefitAvailable.setVisibility(View.GONE);
            // "--" is put into the duration format string as the placeholder shown while no quota
            // is known.
            binding.llMineCardPacks.setFunctionDescribe(ResourceUtils2.getStringWithArg(R.string.str_mine_equity_time_, "--"));
            binding.ivHearingImpairedAuthenticationStatus.setSelected(false);
            // Logged-out users see the enterprise entry whenever the enterprise config enables it.
            updateEnterpriseVisibility(true);
        }
    }

    /**
     * 控制企业体验入口的显示。
     *
     * @param fromBooksResult true 表示按配置开关决定是否显示入口；false 表示隐藏入口
     */
    public final void updateEnterpriseVisibility(boolean fromBooksResult) {
        if (fromBooksResult) {
            // The entry is shown only when the enterprise config's isEnableShowApplyOneRights is
            // on; the false branch hides it regardless of config.
            boolean enable = FilmModuleManager.getInstance().getEnterpriseConfig().isEnableShowApplyOneRights();
            ViewUtils.setVisibility(binding.llEnterpriseExperienceParent, enable ? View.VISIBLE : View.GONE);
        } else {
            ViewUtils.setVisibility(binding.llEnterpriseExperienceParent, View.GONE);
        }
    }

    @Override
    public void showEquityInfo(EquityState state) {
        // personalAccountAvailable (the paid-by-organization case from buildEquityState) decides
        // the layout. If it is true, the enterprise tag and the two enterprise lines are shown and
        // the card-pack description is cleared. Otherwise those are hidden and the user's own
        // duration goes into the card-pack description.
        String duration = state.getUserDuration();
        boolean personalAvailable = state.isPersonalAccountAvailable();
        boolean enterpriseEdition = state.isEnterpriseEdition();
        if (personalAvailable) {
            binding.tvEnterpriseEditionTag.setVisibility(View.VISIBLE);
            binding.tvPersonalAccountAvailable.setVisibility(View.VISIBLE);
            binding.tvPersonalAccountAvailable.setText(ResourceUtils2.getStringWithArg(R.string.str_enterprise_equity_duration, DateFormatUtil.formatDuration(duration)));
            binding.tvBusinessBenefitAvailable.setVisibility(View.VISIBLE);
            binding.tvBusinessBenefitAvailable.setText(ResourceUtils2.getStringWithArg(R.string.str_enterprise_equity_business, state.getBusinessBenefit()));
            binding.llMineCardPacks.setFunctionDescribe("");
        } else {
            binding.tvEnterpriseEditionTag.setVisibility(View.GONE);
            binding.tvPersonalAccountAvailable.setVisibility(View.GONE);
            binding.tvBusinessBenefitAvailable.setVisibility(View.GONE);
            binding.llMineCardPacks.setFunctionDescribe(ResourceUtils2.getStringWithArg(R.string.str_mine_equity_time_, DateFormatUtil.formatDuration(duration)));
        }
        // An existing enterprise user gets no apply entry, and a pending request only shows a
        // toast; any other user sees the entry according to config, and a pending request opens
        // the apply page.
        if (enterpriseEdition) {
            updateEnterpriseVisibility(false);
            if (pendingEnterpriseApply) {
                showToast("您目前已是企业版权益用户");
            }
        } else {
            updateEnterpriseVisibility(true);
            if (pendingEnterpriseApply) {
                startActivity(new Intent(this, ApplyEnterpriseExperienceActivity.class));
            }
        }
        // Cleared after either branch, so one login leads to at most one toast or one apply page.
        pendingEnterpriseApply = false;
    }

    /**
     * Logged in: the action runs now with fromCallback = false. Otherwise login starts with the
     * same tag, and onSessionChanged dispatches the tag once login completes.
     */
    public final void checkLoginAndRun(String tag) {
        if (UnifiedLoginManager.isAccountLoggedIn()) {
            dispatchLoginAction(tag, false);
        } else {
            requireLogin(tag);
        }
    }

    public final void requireLogin(String tag) {
        // The privacy policy must be accepted before login starts; this activity is passed as the
        // SessionListener that receives onSessionChanged.
        AppPrivacyHelper.checkPolicyThen(this, () -> loginWith(tag));
    }

    private void loginWith(String tag) {
        UnifiedLoginManager.getInstance().login(this, tag, this);
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, before it starts, as AndroidX requires; the mall result is ignored.
     */
    public final ActivityResultLauncher<String> resultLauncher = registerForActivityResult(new MallProviderImpl.MallWebContract(), result -> {

    });

    private void openSettings(View v) {
        SettingActivity.start(this);
    }

    public final void dispatchLoginAction(Object tag, boolean fromCallback) {
        // Reset first so that any tag, including one that matches no branch, drops an earlier
        // pending enterprise request; only the enterprise tag from a login callback sets it again.
        pendingEnterpriseApply = false;
        // Tags are matched with equals on the Object, so a null or unknown tag matches no branch
        // and starts nothing.
        if ("mineFragment_loginTagConnectHardware".equals(tag)) {
            startActivity(new Intent(this, BleScanActivity.class));
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out_disable);
        } else if ("mineFragment_loginTagOrderRecord".equals(tag)) {
            OrderRecordListActivity.start(this);
        } else if ("mineFragment_loginTagMineCardPacks".equals(tag)) {
            MineCardPacksActivity.start(this, false);
        } else if ("mineFragment_loginTagH5Mall".equals(tag)) {
            // H5 商城
            resultLauncher.launch("1");
        } else if ("mineFragment_loginTagBusinessCard".equals(tag)) {
            resultLauncher.launch("2");
        } else if ("mineFragment_loginTagReceipt".equals(tag)) {
            ZtLauncher.launch(this);
        } else if ("mineFragment_loginTagEnterpriseExperience".equals(tag)) {
            // After a fresh login it is not yet known whether the user already has enterprise
            // equity, so the decision waits for showEquityInfo; a user who was already logged in
            // gets the apply page at once, without that check.
            if (fromCallback) {
                pendingEnterpriseApply = true;
            } else {
                startActivity(new Intent(this, ApplyEnterpriseExperienceActivity.class));
            }
        }
    }

    /**
     * The original listener runs only after AppPrivacyHelper.checkPolicyThen invokes the callback.
     */
    private void checkPrivacyThenClick(android.view.View.OnClickListener listener, View view) {
        AppPrivacyHelper.checkPolicyThen(this, () -> invokeClickListener(listener, view));
    }

    public final void setClick(android.view.View view, android.view.View.OnClickListener listener) {
        // Every view wired through setClick uses the same 600 ms interval.
        setDebouncedClick(view, 600L, listener);
    }

    public final void setDebouncedClick(android.view.View view, long interval, android.view.View.OnClickListener listener) {
        // The throttle wraps the privacy check, which in turn wraps the listener, so a tap that
        // passes the throttle triggers at most one policy check.
        ViewUtils.setThrottledClick(view, interval, v -> checkPrivacyThenClick(listener, v));
    }

    /**
     * A null listener is a no-op.
     */
    public static void invokeClickListener(android.view.View.OnClickListener listener, android.view.View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
