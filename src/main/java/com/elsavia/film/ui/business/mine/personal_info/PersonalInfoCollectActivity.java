/*
 * Entry page for the personal-information list: it shows the data area only when an account is
 * logged in, and otherwise shows a tip. Each of its four rows opens CollectDetailActivity with a
 * string resource id naming the category. The detail page uses that id as its title, and the
 * presenter uses it as its switch key, so the ids here must match the presenter's cases.
 */
package com.elsavia.film.ui.business.mine.personal_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.databinding.FilmActivityPersonalInfoCollectBinding;
import com.elsavia.film.tool.login.UnifiedLoginManager;

import mvp.BasePresenter;
import mvp.BaseView;
import ui.ViewUtils;

/**
 * 个人信息收集清单页面
 */
public class PersonalInfoCollectActivity
        extends BaseActivity<BaseView, BasePresenter<BaseView>> {
    public FilmActivityPersonalInfoCollectBinding binding;

    /**
     * 启动当前页面
     *
     * @param activity 界面
     */
    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }

        // No extras are needed because this page takes no parameters.
        activity.startActivity(new Intent(activity, PersonalInfoCollectActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = FilmActivityPersonalInfoCollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onViewInitialized() {
        // The login state is read once when the view is initialized.
        if (!UnifiedLoginManager.isAccountLoggedIn()) {
            // 未登录
            binding.llData.setVisibility(View.GONE);
            binding.tvNoLoginTips.setVisibility(View.VISIBLE);
        } else {
            // 已登录
            binding.llData.setVisibility(View.VISIBLE);
            binding.tvNoLoginTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        // 身份和账号信息
        ViewUtils.setOnClick(binding.rlIdentityInfo, this::onIdentityInfoClick);

        // 使用记录
        ViewUtils.setOnClick(binding.rlUseRecord, this::onUseRecordClick);

        // 第三方账号信息
        ViewUtils.setOnClick(binding.rlAccountInfo, this::onAccountInfoClick);

        // 设备服务日志
        ViewUtils.setOnClick(binding.rlDeviceInfo, this::onDeviceInfoClick);
    }

    private void onIdentityInfoClick(View v) {
        // Each click passes the category's title id, which picks the case in
        // CollectDetailPresenterImpl.openPage.
        CollectDetailActivity.launch(this, R.string.personal_info_identity_info_title);
    }

    private void onUseRecordClick(View v) {
        CollectDetailActivity.launch(this, R.string.personal_info_use_record_title);
    }

    private void onAccountInfoClick(View v) {
        CollectDetailActivity.launch(this, R.string.personal_info_account_info_title);
    }

    private void onDeviceInfoClick(View v) {
        CollectDetailActivity.launch(this, R.string.personal_info_device_info_title);
    }
}
