/*
 * Shows an About screen with the app version, a list of legal and privacy entries, an ICP record
 * link and a manual update check. initView builds the adapter and list. initData then fills it
 * with AboutItem rows whose listeners either open a titled web page through openWebPage or launch
 * a personal-information activity. A tap on the update text passes the privacy-policy gate, then
 * checkUpdate asks VersionChecker about the current version name, and handleUpdateResult turns the
 * reply into an up-to-date dialog or an update dialog. The checking flag and lastCheckTime are
 * shared by those two methods, and onDestroy clears the checker callback.
 */
package com.elsavia.film.ui.business.mine.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.databinding.FilmActivityAboutBinding;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.tool.privacy.AppPrivacyHelper;
import com.elsavia.film.ui.business.mine.personal_info.PersonalInfoCollectActivity;
import com.elsavia.film.ui.business.mine.personal_info.export.PersonalInfoExportActivity;
import com.elsavia.film.ui.business.webview.normal.NormalWebViewActivity;
import com.elsavia.film.ui.business.webview.normal.WebViewParam;

import app.common.VersionChecker;
import app.dialog.SingleImageDialog;
import app.log.DebugLog;
import app.log.NetworkUtils;
import ui.ViewUtils;
import ui.update.NeedUpdateDialog;
import mvp.BasePresenter;
import mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    public static final String TAG = AboutActivity.class.getSimpleName();

    public FilmActivityAboutBinding binding;

    public AboutAdapter adapter;
    /**
     * Built anew each time a result offers an update, replacing any earlier builder.
     */
    public NeedUpdateDialog.UpdateDialogBuilder versionDialog;
    /**
     * Built anew each time a result reports the current version as latest.
     */
    public SingleImageDialog.Builder updateDialog;
    /**
     * Created lazily on the first check that gets past the debounce, reused afterwards, and
     * detached in onDestroy.
     */
    public VersionChecker checker;
    /**
     * Time of the last check that passed the debounce; it starts at 0, so the first online tap
     * always passes.
     */
    public long lastCheckTime;
    /**
     * True from the moment a request is sent until handleUpdateResult runs, so taps while a reply
     * is pending are ignored.
     */
    public boolean checking = false;

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = FilmActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClick(binding.tvUpdateApp, this::onUpdateClick);

        ViewUtils.setOnClick(binding.tvIcpRecordNumber, this::onIcpClick);
    }

    /**
     * icp跳转 不需要同意隐私协议
     */
    private void onIcpClick(View view) {
        openWebPage("", "https://beian.miit.gov.cn");
    }

    private void onUpdateClick(View view) {
        // The update check runs only through the privacy-policy gate, unlike the ICP link.
        AppPrivacyHelper.checkPolicyThen(this, this::checkUpdate);
    }

    public final void checkUpdate() {
        // Offline taps show a message and return before the debounce, so they change neither
        // lastCheckTime nor checking.
        if (!NetworkUtils.isConnected(this)) {
            showMessageRes(R.string.network_anomaly);
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long timeDiff = currentTimeMillis - lastCheckTime;
        // Example: a check at 5000 ms sets lastCheckTime to 5000; a tap at 5600 gives timeDiff 600
        // and returns, while one at 6100 passes if no reply is still pending.
        if (checking || timeDiff < 1000) {
            return;
        }
        lastCheckTime = currentTimeMillis;

        if (checker == null) {
            checker = new VersionChecker();
        }
        // Set before the request so a second tap during the round trip is rejected.
        checking = true;
        checker.checkVersionByName(BaseApp.getVersionName(), this::handleUpdateResult);
    }

    private void handleUpdateResult(int errCode, String errMsg, AppUpdateResInfo info) {
        // Cleared first so every branch below, including the error toast, allows a new check.
        checking = false;
        if (errCode >= 0) {
            // An update value of "0" shows the up-to-date dialog; any other value opens the update
            // dialog, where "1" is passed as mode 1 and everything else as mode 2.
            if ("0".equals(info.getUpdate())) {
                updateDialog = new SingleImageDialog.Builder(this, R.drawable.img_current_version, "当前已是最新版", getString(R.string.think));
                updateDialog.show();
            } else {
                versionDialog = new NeedUpdateDialog.UpdateDialogBuilder(this);
                String titlePrefix = getString(R.string.update_has_new_version) + " ";
                versionDialog.setContent(titlePrefix + info.getLatestVersion(), info.getLatestVersionInfo(), info.getDownloadUrl(), "1".equals(info.getUpdate()) ? 1 : 2);
                versionDialog.setListener(new NeedUpdateDialog.UpdateActionListener() {

                    @Override
                    public void onPrimaryClick() {

                    }

                    @Override
                    public void onOptionSelected(int type, String url) {
                        DebugLog.debugWithTag(getTag(), "type:" + type + " url:" + url);
                        // Types 2 and 3 open the URL in an external viewer only when its host ends
                        // with the fixed domain suffix, and any other URL is ignored; every other
                        // type finishes all activities and shuts the framework down.
                        if (type == 2 || type == 3) {
                            Uri urlObj = Uri.parse(url);
                            // The null checks skip URLs that do not parse to an object with a
                            // host, such as relative strings.
                            if (urlObj != null && urlObj.getHost() != null && urlObj.getHost().endsWith(".film-app.example")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, urlObj);
                                startActivity(intent);
                            }
                        } else {
                            ElsaviaFramework.getInstance().finishAllActivities();
                            ElsaviaFramework.getInstance().shutdown();
                        }
                    }
                });
                versionDialog.show();
            }
        } else {
            // A negative errCode counts as failure, and its message is shown as a toast.
            showToast(errMsg);
        }
    }

    @Override
    public void initData() {
        // Uses the adapter created in initView, so initView must run first. The order of the adds
        // is the order on screen, and each listener receives its row's title.
        List<AboutItem> dataList = new ArrayList<>();
        dataList.add(new AboutItem(getString(R.string.ai_txt_service_title), this::openUserAgreement));
        dataList.add(new AboutItem(getString(R.string.user_explain), this::openPrivacyPolicy));
        dataList.add(new AboutItem(getString(R.string.film_third_party_share_privacy_register_hint), this::openSummaryPrivacyAgreement));
        dataList.add(new AboutItem(getString(R.string.privacy_protect), this::openChildrenPrivacyPolicy));
        dataList.add(new AboutItem(getString(R.string.personal_info_list_title), this::openPersonalInfoCollect));
        dataList.add(new AboutItem(getString(R.string.meeting_privacy_agreement), this::openThirdPartyAgreements));
        dataList.add(new AboutItem(getString(R.string.meeting_user_service_agreement), this::openAccountUserAgreement));
        dataList.add(new AboutItem(getString(R.string.meeting_privacy_policy), this::openAccountPrivacyPolicy));
        dataList.add(new AboutItem(getString(R.string.doc_open_source_license_protocol), this::openOpenSourceLicense));
        dataList.add(new AboutItem(getString(R.string.personal_info_export_title), this::openPersonalInfoExport));
        adapter.setList(dataList);
    }

    private void openUserAgreement(String title) {
        openWebPage(title, WebUrlConstants.USER_USE_AGREEMENT_URL);
    }

    private void openPrivacyPolicy(String title) {
        openWebPage(title, WebUrlConstants.PRIVACY_POLICY_URL);
    }

    private void openSummaryPrivacyAgreement(String title) {
        openWebPage(title, WebUrlConstants.SUMMARY_PRIVACY_AGREEMENT_URL);
    }

    private void openChildrenPrivacyPolicy(String title) {
        openWebPage(title, WebUrlConstants.CHILDREN_PRIVACY_POLICY_URL);
    }

    /**
     * The title is unused here; this row launches an activity instead of a web page.
     */
    private void openPersonalInfoCollect(String title) {
        PersonalInfoCollectActivity.launch(this);
    }

    private void openAccountUserAgreement(String title) {
        openWebPage(title, WebUrlConstants.ACCOUNT_USE_AGREEMENT_URL);
    }

    private void openAccountPrivacyPolicy(String title) {
        openWebPage(title, WebUrlConstants.ACCOUNT_PRIVACY_POLICY_URL);
    }

    private void openThirdPartyAgreements(String title) {
        openWebPage(title, WebUrlConstants.THIRD_PARTY_ENTRUSTMENT_AGREEMENTS_URL);
    }

    private void openOpenSourceLicense(String title) {
        openWebPage(title, WebUrlConstants.OPEN_SOURCE_LICENSE_AGREEMENT_URL);
    }

    /**
     * The title is unused here, as in openPersonalInfoCollect.
     */
    private void openPersonalInfoExport(String title) {
        PersonalInfoExportActivity.start(this);
    }

    @Override
    public void initView() {
        ViewUtils.setText(binding.tvVersion, "Version " + BaseApp.getVersionName());
        adapter = new AboutAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The title may be empty, as it is for the ICP link.
     */
    public final void openWebPage(String title, String linkUrl) {
        NormalWebViewActivity.start(this, WebViewParam.builder()
                .url(linkUrl)
                .title(title)
                .build());
    }

    /**
     * A null caller is ignored, and nothing is started.
     */
    public static void start(Activity fromActivity) {
        if (fromActivity == null) {
            return;
        }
        Intent intent = new Intent(fromActivity, AboutActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Detaches the callback handed over in checkUpdate; checker is still null if no check ever
        // got past the debounce.
        if (checker != null) {
            checker.clearCallback();
        }
        super.onDestroy();
    }
}
