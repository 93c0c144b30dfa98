/*
 * Drives the personal-info tab: a header showing avatar and nickname according to login state, a
 * rights entry, a subtitle-filter switch persisted through SpUtils, and a three-row list that
 * opens help, settings or about screens. lazyLoad builds the list and attaches the click handlers.
 * onResume redraws the header, loads the rights list when logged in, and creates the shared
 * LoginManager once the privacy prompt no longer needs to be shown. Screens opened with request
 * code 65535 make the host MainPagerActivity refresh when they return RESULT_OK.
 */
package com.elsavia.film.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.elsavia.film.R;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.entity.response.MyRightListRes;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.model.HttpConfig;
import com.elsavia.film.ui.MainPagerActivity;
import com.elsavia.film.ui.ProxyActivity;
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.widget.InfoListModel;
import com.elsavia.film.util.AppPrivacyHelper;
import com.elsavia.ztapp.unified.manager.LoginManager;

import app.film.core.common.utils.AppLog;
import app.film.core.common.utils.SpUtils;
import app.film.core.databinding.FragmentInfoBinding;
import app.film.core.ui.adapter.InfoListAdapter;
import app.film.core.ui.base.BaseFragment2;
import app.film.core.ui.dialog.AccountErrorDialog;
import app.film.core.util.Analytics;
import app.film.core.util.ViewClickHelper;
import app.film.core.util.UserInfoManager;
import app.shared.core.utils.text.LanguageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class InfoFragment extends BaseFragment2 {
    private static final String TAG = InfoFragment.class.getSimpleName();
    /**
     * Minimum gap in milliseconds between two list clicks that are acted on; see onInfoItemClick.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted click; starting at 0 lets the first click always pass the
     * throttle.
     */
    private long lastClickTime = 0;
    /**
     * Stays null until initAccountData first creates it, then is reused for every later login
     * start.
     */
    public LoginManager loginManager;
    public FragmentInfoBinding mInfoBinding;
    /**
     * Rows built in lazyLoad; a click position indexes straight into this list, so it must hold
     * the same data the adapter shows.
     */
    private List<InfoListModel> infoListModels;

    public InfoFragment() {
    }

    @Override
    public void initPermissions() {

    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInfoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false);

        // Restores the switch from the same preference key the change listener in lazyLoad writes,
        // defaulting to off when nothing is stored.
        boolean isCheck = SpUtils.getBoolean("RECORD_SUBTITLE_SETTING_FILTER", false);
        mInfoBinding.subtitleFilterSwitch.setChecked(isCheck);
        setSwitchEnable(isCheck);
        return mInfoBinding.getRoot();
    }

    /**
     * <p>Description: 初始化Info列表信息</p>
     */
    private void initInfoData() {
        // Each row pairs a drawable id with a label; navSubFragment later dispatches on the
        // drawable id, so each row needs a distinct icon.
        infoListModels = new ArrayList<>();
        infoListModels.add(new InfoListModel(R.drawable.ic_help_feedback, "\u5e2e\u52a9\u4e0e\u53cd\u9988"));
        infoListModels.add(new InfoListModel(R.drawable.ic_settings, "\u8bbe\u7f6e"));
        infoListModels.add(new InfoListModel(R.drawable.ic_about_us, "\u5173\u4e8e\u6211\u4eec"));
    }


    @Override
    public void lazyLoad() {
        initInfoData();
        InfoListAdapter adapter = new InfoListAdapter(mWeakReference.get(), R.layout.item_list_info, infoListModels);
        mInfoBinding.infoListView.setAdapter(adapter);
        mInfoBinding.infoListView.setItemsCanFocus(false);
        // Clicks go through onInfoItemClick, which throttles them and then routes by the row's
        // icon id.
        mInfoBinding.infoListView.setOnItemClickListener((adapterView, view, position, l) -> onInfoItemClick(adapterView, view, position, l));

        mInfoBinding.subtitleFilterSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Every change is persisted, but the analytics event is sent only when the filter is
            // switched on.
            SpUtils.putBoolean("RECORD_SUBTITLE_SETTING_FILTER", isChecked);
            if (isChecked) {
                Analytics.onEvent(Analytics.AnalyticsEvent.A007_0004, null);
            }
        });
        initListenter();
    }


    private void initAccountData() {
        // The null check makes this idempotent: repeated calls from onResume and both click
        // handlers reuse the first LoginManager.
        if (null != loginManager) {
            return;
        }
        loginManager = new LoginManager(mWeakReference.get());
        loginManager.setListener(new LoginManager.LoginCallBackListener() {

            @Override
            public void onDataEvent(String eventId, String eventName, HashMap<String, String> map) {
                Analytics.onDataEvent(eventId, eventName, map);
            }

            @Override
            public void onLoginSuc(String response) {
                // The login response is parsed from JSON into OneKeyLoginResponseEntity and stored
                // through UserInfoManager, then the header is redrawn so the nickname appears
                // without waiting for onResume.
                OneKeyLoginResponseEntity bean = new Gson().fromJson(response, OneKeyLoginResponseEntity.class);
                UserInfoManager.getInstance().saveLoginInfo(bean);
                initTitleView();
            }

            @Override
            public void onOffline() {

            }

            @Override
            public void onWeCatInfo(String s) {

            }
        });
    }

    /**
     * Returns a per-install id: the stored "device_uuid" value if present, otherwise a random UUID
     * with its hyphens stripped (36 characters become 32 hex digits), which is saved so every
     * later call returns the same id.
     */
    public static String getDeviceStr() {
        String uuid = "";
        if (TextUtils.isEmpty(uuid)) {
            uuid = SpUtils.getString("device_uuid");
            if (LanguageUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
                SpUtils.putString("device_uuid", uuid);
            }
        }
        return uuid;
    }

    private void navCustomerServiceFragment() {
        AppLog.debug(TAG, "CustomerServiceUrl:" + HttpConfig.getCustomerServiceUrl());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setClass(mWeakReference.get(), WebViewActivity.class);
        // The customer id is the user id when logged in, otherwise the device id from
        // getDeviceStr; it is appended after "&", so the configured base URL is expected to
        // already carry a query string.
        intent.putExtra("unified_web_url", UserInfoManager.getInstance().isLogin() ?
                HttpConfig.getCustomerServiceUrl() + "&customerId=" + UserInfoManager.getInstance().getUserId() :
                HttpConfig.getCustomerServiceUrl() + "&customerId=" + getDeviceStr());
        intent.putExtra("unified_web_title", getString(R.string.customer_service_title));
        intent.putExtra("isCustomService", "1");
        startActivity(intent);
    }

    /**
     * <p>Description: Info跳转Fragment页面</p>
     *
     * @param itemId 被点击页面的资源标识ID
     */
    @SuppressLint("NonConstantResourceId")
    private void navSubFragment(int itemId) {
        // Routes on the drawable id stored in the clicked row, not on its position. Settings goes
        // through navFragment, so its RESULT_OK return refreshes the host; about-us starts
        // ProxyActivity without a request code, so its return triggers no refresh.
        switch (itemId) {
            case R.drawable.ic_settings://设置
                navFragment(R.string.setting_title);
                break;
            case R.drawable.ic_help_feedback: //帮助与反馈
                Analytics.onEvent(Analytics.AnalyticsEvent.A007_0003, null);
                navHelpFragment();
                break;
            case R.drawable.ic_about_us: //关于我们
                Intent intent = new Intent(mWeakReference.get(), ProxyActivity.class);
                intent.putExtra("NAV_FRAGMENT_TITLE", R.string.about_us_title);
                startActivity(intent);
                break;
            case 2131230920:
                navCustomerServiceFragment();
                break;
            case 2131230924:
                navFragment(2131820771);
                break;
            default:
                break;
        }
    }

    private void navHelpFragment() {
        AppLog.debug(TAG, "SoftwareHelpUrl:" + HttpConfig.getSoftwareHelpUrl());
        Intent intentNav = new Intent();
        intentNav.setAction("android.intent.action.VIEW");
        intentNav.setClass(mWeakReference.get(), WebViewActivity.class);
        intentNav.putExtra("unified_web_url", HttpConfig.getSoftwareHelpUrl());
        intentNav.putExtra("unified_web_title", getString(R.string.help_feed_back_title));
        startActivity(intentNav);
    }

    private void onInfoItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Throttle example: after an accepted click at t=4500 ms, a click at 5000 is ignored (500
        // < 1000) and one at 5600 is handled.
        if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
            String tag = "1:" + System.currentTimeMillis();
            // The list position maps one-to-one onto infoListModels, since the adapter was built
            // from this same list.
            InfoListModel model = infoListModels.get(position);
            navSubFragment(model.getImageId());
            // Only accepted clicks move the timestamp, so ignored clicks do not extend the waiting
            // time.
            lastClickTime = System.currentTimeMillis();
        }
    }

    /**
     * The title id tells ProxyActivity which screen to show; request code 65535 is the one
     * onActivityResult checks before refreshing.
     */
    private void navFragment(int titleId) {
        Intent intent = new Intent(mWeakReference.get(), ProxyActivity.class);
        intent.putExtra("NAV_FRAGMENT_TITLE", titleId);
        startActivityForResult(intent, 65535);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for this request code with RESULT_OK; the cast requires the host activity
        // to be a MainPagerActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 65535) {
            (((MainPagerActivity) mWeakReference.get())).refreshPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on every resume picks up login or logout that happened on other screens.
        initTitleView();
        if (UserInfoManager.getInstance().isLogin()) {
            loadRightList();
        } else {
            //默认隐藏
            mInfoBinding.myRightsLayout.setVisibility(View.GONE);
        }
        // LoginManager is created here only once the privacy prompt is no longer needed; before
        // that, the click handlers create it on demand.
        if (!AppPrivacyHelper.getInstance().needShowPrivacyDialog()) {
            AppLog.debug(TAG, "call initAccountData()");
            initAccountData();
        }
    }

    private void initListenter() {

        ViewClickHelper.setOnClickListener(mInfoBinding.userInfoLayout, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A logged-in user goes to the account screen; otherwise a login has to start,
                // possibly after the privacy dialog.
                if (UserInfoManager.getInstance().isLogin()) {
                    navFragment(R.string.account_title);
                    return;
                }
                // When showPrivacyDialogIfNeeded returns false, login starts right away; otherwise
                // starting it is left to the startLoginFlow callback passed in. Both paths call
                // initAccountData first so loginManager is non-null at startLogin.
                if (!AppPrivacyHelper.getInstance().showPrivacyDialogIfNeeded(mWeakReference.get(), () -> startLoginFlow())) {
                    AppLog.debug(TAG, "go 2");
                    initAccountData();
                    loginManager.startLogin();
                }
            }

            private void startLoginFlow() {
                AppLog.debug(TAG, "go 1");
                initAccountData();
                loginManager.startLogin();
            }
        });
        // Same login flow as the user row, but a logged-in user opens the rights screen and an
        // analytics event is recorded first.
        ViewClickHelper.setOnClickListener(mInfoBinding.myRightsLayout, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (UserInfoManager.getInstance().isLogin()) {
                    Analytics.onEvent(Analytics.AnalyticsEvent.A007_0002, null);
                    navFragment(R.string.rights_title);
                    return;
                }
                if (!AppPrivacyHelper.getInstance().showPrivacyDialogIfNeeded(mWeakReference.get(), () -> startLoginFlow())) {
                    initAccountData();
                    loginManager.startLogin();
                }
            }

            private void startLoginFlow() {
                initAccountData();
                loginManager.startLogin();
            }
        });
    }

    /**
     * Applies the custom track and thumb drawables to the subtitle switch.
     */
    public void setSwitchEnable(boolean isEnable) {
        mInfoBinding.subtitleFilterSwitch.setTrackResource(R.drawable.info_track);
        mInfoBinding.subtitleFilterSwitch.setThumbResource(R.drawable.switch_bg);
    }

    /**
     * Requests the rights list with the current time as argument; checkSuccess and then getData
     * unwrap the response before scheduling, and the outcome only toggles visibility of the rights
     * entry.
     */
    private void loadRightList() {
        ApiService.newInstance()
                .getMyRightList(System.currentTimeMillis())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new DefaultBaseObserver<List<MyRightListRes>>() {
                    @Override
                    public void onFailure(UseCaseException e) {
                        AppLog.info(TAG, "onFailure -- " + JSON.toJSONString(e.getMessage()));
                        // Error code "100004" also shows the account-error dialog and redraws the
                        // header; any failure hides the rights entry.
                        if ("100004".equals(e.getCode())) {
                            new AccountErrorDialog.AccountErrorDialogBuilder(mWeakReference.get()).show();
                            initTitleView();
                        }
                        mInfoBinding.myRightsLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(List<MyRightListRes> myRightListRes) {
                        AppLog.info(TAG, "onSuccess -- " + JSON.toJSONString(myRightListRes));
                        // A null or empty list hides the entry; one or more items show it.
                        if (myRightListRes != null && myRightListRes.size() > 0) {
                            mInfoBinding.myRightsLayout.setVisibility(View.VISIBLE);
                        } else {
                            mInfoBinding.myRightsLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Chooses avatar drawable, nickname text and loggedInView visibility from login state; a
     * logged-out user sees the login_text string in place of a nickname.
     */
    private void initTitleView() {
        //设置头像，昵称
        if (UserInfoManager.getInstance().isLogin()) {
            mInfoBinding.avatarImageView.setImageResource(R.drawable.ic_logined_default_avatar);
            String nickName = UserInfoManager.getInstance().getNickName();
            mInfoBinding.nickNameTextView.setText(nickName);
            mInfoBinding.loggedInView.setVisibility(View.VISIBLE);
        } else {
            mInfoBinding.avatarImageView.setImageResource(R.drawable.ic_not_login_default_avatar);
            mInfoBinding.nickNameTextView.setText(getString(R.string.login_text));
            mInfoBinding.loggedInView.setVisibility(View.GONE);
        }
    }
}
