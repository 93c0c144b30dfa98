package com.elsavia.film.ui.business.mine.personal_info.export;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.response.QueryUserInfoResponse;
import com.elsavia.film.databinding.FilmActivityPersonalInfoExportBinding;
import com.elsavia.film.tool.login.UnifiedLoginManager;

import app.dialog3.BaseDialogFragment;
import app.dialog3.PromptDialog;

import ui.ViewUtils;

/**
 * <p>
 * 个人信息导出
 * </p>
 */
public class PersonalInfoExportActivity extends BaseActivity<PersonalInfoExportView, PersonalInfoExportPresenter> implements PersonalInfoExportView {
    /**
     * Stays null until showUserInfo runs, so copyInfo falls back to empty strings before the load
     * finishes or when the user is logged out.
     */
    private FilmActivityPersonalInfoExportBinding binding;
    private QueryUserInfoResponse userInfo;

    /**
     * A null activity is ignored and nothing is started.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PersonalInfoExportActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FilmActivityPersonalInfoExportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void showUserInfo(QueryUserInfoResponse res) {
        this.userInfo = res;
        // The phone number is what the page shows as the account.
        ViewUtils.setText(binding.tvAccount, res.getPhone());
        ViewUtils.setText(binding.tvRegisterTime, res.getRegTime());
    }

    @Override
    public void onViewInitialized() {
        // The login state decides the layout: logged in shows the data panel and loads the user
        // info, logged out hides it and shows a tip without sending any request.
        if (UnifiedLoginManager.isAccountLoggedIn()) {
            binding.llData.setVisibility(View.VISIBLE);
            binding.tvNoLoginTips.setVisibility(View.GONE);
            if (presenter != null) {
                presenter.loadUserInfo();
            }
        } else {
            binding.llData.setVisibility(View.GONE);
            binding.tvNoLoginTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClickListener(binding.tvCopyInfo, this::copyInfo);
        ViewUtils.setOnClickListener(binding.tvExportInfo, this::exportInfo);
    }

    private void copyInfo(View view) {
        String account = "";
        String regTime = "";
        if (userInfo != null) {
            account = userInfo.getPhone();
            regTime = userInfo.getRegTime();
        }
        ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
        // Builds two lines, each a label, two spaces and a value, for example "<account label>
        // <phone>\n<time label>  <regTime>".
        String msg = getString(R.string.film_export_account) + "  " + account + "\n" + getString(R.string.film_export_time) + "  " + regTime;
        // The clip gets no label, only the plain text.
        ClipData clipData = ClipData.newPlainText(null, msg);
        clipboardManager.setPrimaryClip(clipData);
        showMessageRes(R.string.film_export_copy_tips);
    }

    /**
     * Opens the email dialog; after a successful export the dialog hands the email to
     * showExportSuccess.
     */
    private void exportInfo(View v) {
        EmailInputDialog.newInstance()
                .setOnEmailListener(this::showExportSuccess)
                .showInActivity(this);
    }

    public final void showExportSuccess(String email) {
        // Prompt with an empty title and a success text formatted with the email; its only
        // callback dismisses the prompt.
        PromptDialog.showLightWithEnsure("", getString(R.string.film_export_success_tips, email), getString(R.string.i_got_it))
                .setCallback(BaseDialogFragment::dismiss)
                .showInActivity(this);
    }

    @Override
    public PersonalInfoExportPresenter createPresenter() {
        return new PersonalInfoExportPresenterImpl();
    }
}
