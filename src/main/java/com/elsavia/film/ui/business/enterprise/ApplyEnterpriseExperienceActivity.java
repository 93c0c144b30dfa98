/*
 * Screen where the user enters an enterprise name and a reason and submits an enterprise trial
 * application. A tap on commit and a retry from the failure dialog both lead to submitApply, which
 * hands the field text to the presenter. The presenter reports back through onSubmitSuccess or
 * onSubmitError. The screen then either closes or explains the failure.
 */
package com.elsavia.film.ui.business.enterprise;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.databinding.ActivityApplyEnterpriseExperienceBinding;

import com.elsavia.ztapp.unified.common.view.edittext.EmojiFilter;

import app.util.ActivityUtils2;

import ui.ViewUtils;

/**
 * 企业版体验申请页面。
 */
public class ApplyEnterpriseExperienceActivity extends BaseActivity<ApplyEnterpriseExperienceView,
        ApplyEnterpriseExperiencePresenter> implements ApplyEnterpriseExperienceView {

    public ActivityApplyEnterpriseExperienceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils2.setStatusBarColor(this, getResources().getColor(R.color.yellow));
        binding = ActivityApplyEnterpriseExperienceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public ApplyEnterpriseExperiencePresenter createPresenter() {
        return new ApplyEnterpriseExperiencePresenterImpl();
    }

    @Override
    public void initView() {
        super.initView();
        // Both fields drop emoji; the name is capped at 100 characters and the reason at 255.
        binding.etInputEnterpriseName.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(100)});
        binding.etInputReason.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(255)});
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ViewUtils.setClickListener(binding.ivBack, this::onBackClick);
        ViewUtils.setClickListener(binding.tvCustomer, this::onCustomerClick);
        ViewUtils.setClickListener(binding.ivMachineHelp, this::onMachineHelpClick);
        ViewUtils.setClickListener(binding.tvCommit, this::onCommitClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onCustomerClick(View view) {
        EnterpriseCustomerDialog.newInstance().showInActivity(this);
    }

    private void onMachineHelpClick(View view) {
        showMessage("关键词优化、 翻译优化、术语词替换");
    }

    private void onCommitClick(View view) {
        submitApply();
    }

    /**
     * Reads the fields at call time, so a retry from the failure dialog resubmits whatever the
     * fields hold at that moment; nothing is sent while the presenter is null.
     */
    public final void submitApply() {
        CharSequence enterpriseName = ViewUtils.getText(binding.etInputEnterpriseName);
        CharSequence reason = ViewUtils.getText(binding.etInputReason);
        if (presenter != null) {
            presenter.submitEnterpriseApply2(enterpriseName, reason);
        }
    }

    @Override
    public void onSubmitSuccess() {
        showToast("已提交，正在审批中");
        // Closes the screen once the request has succeeded.
        finish();
    }

    @Override
    public void onSubmitError(ApplyEnterpriseErrorType errorType) {
        // Only OTHER, which covers unknown codes and failures that are not API errors, offers a
        // retry; known codes just show the message stored in the enum.
        if (errorType == ApplyEnterpriseErrorType.OTHER) {
            EnterpriseExperienceFailureDialog.newInstance()
                    .setRetryListener(this::submitApply)
                    .showInActivity(this);
        } else {
            showMessage(errorType.errorMessage);
        }
    }
}
