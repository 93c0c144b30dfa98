package com.elsavia.film.ui.business.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.module.core.base.util.DensityUtils;
import common.module.core.base.util.NetworkUtils;
import common.module.core.base.util.ViewUtil;
import common.module.core.manager.AppUpdateChecker;
import common.module.core.manager.UpdateHelper;
import common.module.core.tool.log.LogUtil;
import common.module.core.ui.business.about.AboutAdapter;
import common.module.core.ui.business.about.AboutItem;
import common.module.core.ui.dialog.TipDialog;
import common.module.core.ui.dialog.UpdateDialog;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.databinding.ActivityAboutBinding;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.model.HttpConfig;
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.business.personal_info.PersonalInfoCollectActivity;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {

    /**
     * Returned by getTag and used as the log tag inside the download dialog listener.
     */
    public static final String TAG = AboutActivity.class.getSimpleName();

    public ActivityAboutBinding binding;
    public AboutAdapter adapter;
    /**
     * Created on the first accepted update check and reused afterwards; onDestroy releases it only
     * if it was ever created.
     */
    public AppUpdateChecker updateChecker;
    /**
     * Each check result that offers a download replaces this builder with a new one.
     */
    public UpdateDialog.Builder downloadDialog;
    public TipDialog.Builder updateDialog;
    /**
     * Wall-clock millis of the last accepted click. It starts at 0, so the first click always
     * clears the one-second gap.
     */
    public long lastClickTime;
    /**
     * True from the moment a check is sent until onUpdateCheckResult runs; while it is set, clicks
     * are dropped.
     */
    public boolean checking = false;

    /**
     * A null fragment is ignored; otherwise the intent is built from the fragment's context and
     * started through the fragment.
     */
    public static void start(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Context context = fragment.getContext();
        Intent intent = new Intent(context, AboutActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void initView() {
        if (titleLayout != null) {
            titleLayout.setTitle("关于我们");
        }

        ViewUtil.setText(binding.tvVersion, "Version " + BaseApp.getVersionName());
        adapter = new AboutAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        List<AboutItem> list = new ArrayList<>();
        // Entries appear in the order they are added. Each handler is a method reference, so every
        // title maps to exactly one target.
        list.add(new AboutItem(getString(R.string.about_service_agreement), this::openTermsOfUse));
        list.add(new AboutItem(getString(R.string.about_user_privacy_policy), this::openUserPrivacyPolicy));
        list.add(new AboutItem(getString(R.string.about_privacy_abstract), this::openPrivacyPolicyAbstract));
        list.add(new AboutItem(getString(R.string.about_child_privacy_policy), this::openChildPrivacyPolicy));
        // This entry uses a literal label rather than a string resource, and it opens an activity
        // instead of a web page.
        list.add(new AboutItem("个人信息收集清单", this::openPersonalInfoCollect));
        list.add(new AboutItem(getString(R.string.about_third_share_list), this::openThirdShareUrl));
        list.add(new AboutItem(getString(R.string.about_platform_agreement), this::openAccountProtocol));
        list.add(new AboutItem(getString(R.string.about_privacy_policy), this::openAccountPrivacy));
        adapter.i(createCopyrightView());
        adapter.b0(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned here because initView, initListener and the update callbacks
        // dereference it without a null check.
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        if (updateChecker != null) {
            updateChecker.release();
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        ViewUtil.setOnClickListener(binding.tvUpdateApp, this::onUpdateClick);
    }

    /**
     * setClass makes the intent explicit, so it always opens WebViewActivity whatever the action.
     * The URL and title travel under the keys "unified_web_url" and "unified_web_title".
     */
    public final void openUrl(String tv, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("unified_web_url", url);
        intent.putExtra("unified_web_title", tv);
        startActivity(intent);
    }

    public static String getTag() {
        return TAG;
    }

    private void openTermsOfUse(String title) {
        openUrl(title, HttpConfig.getTermUseUrl());
    }

    private void openUserPrivacyPolicy(String title) {
        openUrl(title, HttpConfig.getXFZMUserPrivacyPolicy());
    }

    private void openPrivacyPolicyAbstract(String title) {
        openUrl(title, HttpConfig.getXFZMPrivacyPolicyAbstract());
    }

    private void openChildPrivacyPolicy(String title) {
        openUrl(title, HttpConfig.getXFZMChildPrivacyPolicy());
    }

    /**
     * The String argument is ignored; only the target activity matters for this entry.
     */
    private void openPersonalInfoCollect(String s) {
        PersonalInfoCollectActivity.start(this);
    }

    private void openThirdShareUrl(String title) {
        openUrl(title, HttpConfig.getThirdShareUrl());
    }

    private void openAccountProtocol(String title) {
        openUrl(title, HttpConfig.getXFAccountProtocolPolicy());
    }

    private void openAccountPrivacy(String title) {
        openUrl(title, HttpConfig.getXFAccountPrivacyPolicy());
    }

    public final View createCopyrightView() {
        TextView textView = new TextView(this);
        textView.setTextSize(12f);
        textView.setText("示例科技 版权所有");
        textView.setGravity(Gravity.CENTER);
        // 20 dp is converted to pixels and used as top and bottom padding only. With MATCH_PARENT
        // width, the centred text sits in the middle of the list width.
        int pb = DensityUtils.dp2px(20);
        textView.setPadding(0, pb, 0, pb);
        textView.setTextColor(getColor(R.color.color_47ffffff));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private void onUpdateClick(View v) {
        checkUpdate();
    }

    public final void checkUpdate() {
        // An offline click shows a toast and returns before lastClickTime is touched, so it does
        // not start the one-second debounce.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.about_please_check_connect_network);
            return;
        }
        long now = System.currentTimeMillis();
        long delay = now - lastClickTime;
        // Example: lastClickTime 4500 and a click at 5200 gives a delay of 700, below 1000, so the
        // click is dropped. A click at 5600 gives 1100 and proceeds, provided no check is in
        // flight.
        if (checking || (delay < 1000)) {
            //以免重复点击,检测中或1秒内重复点击,直接退出
            return;
        }
        // Only accepted clicks move the timestamp, so dropped clicks do not extend the wait.
        lastClickTime = now;
        if (updateChecker == null) {
            updateChecker = new AppUpdateChecker();

        }
        // The flag is set before the request so that any click up to the callback is rejected.
        checking = true;
        updateChecker.check(BaseApp.getVersionName(), this::onUpdateCheckResult);
    }

    /**
     * A negative errorCode means failure and only the message is shown; any value of zero or more
     * is treated as success and updateResInfo is read.
     */
    private void onUpdateCheckResult(int errorCode, String message, AppUpdateResInfo updateResInfo) {
        // Cleared first, on every path, so a later click can start a new check whatever the result
        // was.
        checking = false;
        if (errorCode >= 0) {
            // "0" means already up to date. Any other value, including null, leads to the download
            // dialog.
            if ("0".equals(updateResInfo.getUpdate())) {
                //当前已是最新版,弹出提示
                updateDialog = new TipDialog.Builder(this, 2131230997, "当前已是最新版", getString(R.string.about_confirm));
                updateDialog.show();
            } else {
                downloadDialog = new UpdateDialog.Builder(this);
                // The title is the hint_update string, one space, then the latest version, for
                // example "<hint> 2.3.0".
                String title = BaseApp.getApp().getString(R.string.hint_update) + " " +updateResInfo.getLatestVersion();
                // The last argument is 1 when update is "1" and 2 for every other value that is
                // not "0".
                downloadDialog.setContent(title,updateResInfo.getLatestVersionInfo(),updateResInfo.getDownloadUrl(),"1".equals(updateResInfo.getUpdate())?1:2);
                downloadDialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
                    @Override
                    public void onAction(int type, String url) {
                        LogUtil.debug(getTag(), "type:"+type+" url:"+url);
                        // Action types 2 and 3 try to open the download URL; every other type goes
                        // to UpdateHelper.handleUpdateDismiss.
                        if (type != 2 && type != 3) {
                            UpdateHelper.handleUpdateDismiss();
                        } else {
                            //只打开可信域名下的下载地址
                            Uri uri = Uri.parse(url);
                            // The URL is opened only when it has a host that ends with the fixed
                            // suffix. Any other URL, or one with no host, does nothing and shows
                            // no message.
                            if (uri != null && uri.getHost() != null && uri.getHost().endsWith(".appvendor.example")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    }
                    @Override
                    public void onDismiss(){}
                });
                downloadDialog.show();
            }
        } else {
            showMessage(message);
        }
    }
}
