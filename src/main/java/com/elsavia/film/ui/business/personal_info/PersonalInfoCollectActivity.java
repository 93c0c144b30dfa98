/*
 * Lists the four personal-information categories and opens CollectDetailActivity for the one
 * tapped. Each row passes a different id, which CollectDetailActivity uses as its page title and
 * CollectDetailPresenterImpl uses to choose which rows to build. The rows show only when the user
 * is logged in; otherwise a tip takes their place, but the row click handlers are registered
 * either way.
 */
package com.elsavia.film.ui.business.personal_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import common.film.app.core.util.ViewUtil;

import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.databinding.ActivityPersonalInfoCollectBinding;
import com.elsavia.film.tool.login.UnifiedLoginManager;

/**
 * 个人信息收集清单目录页面
 */
public class PersonalInfoCollectActivity extends BaseActivity {
    /**
     * binding
     */
    public ActivityPersonalInfoCollectBinding binding;

    /**
     * 跳转目录
     *
     * @param activity Activity
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PersonalInfoCollectActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 点击身份信息
     * @param v View
     */
    private void onIdentityClick(View v){
        // CollectDetailActivity also falls back to this id when its extra is missing.
        CollectDetailActivity.start(this, 2131886391);
    }

    /**
     * 点击使用记录
     * @param v View
     */
    private void onOrderClick(View v){
        // Opens the order-record category, the one whose row is filled from the server after the
        // page shows.
        CollectDetailActivity.start(this, 2131886394);
    }

    /**
     * 点击第三方账号登录信息
     * @param v View
     */
    private void onAccountClick(View v){
        CollectDetailActivity.start(this, 2131886392);
    }

    /**
     * 点击设备信息
     * @param v View
     */
    private void onDeviceClick(View v){
        CollectDetailActivity.start(this, 2131886393);
    }

    @Override
    public void initView() {
        if(titleLayout != null){
            titleLayout.setTitle("个人信息收集清单");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalInfoCollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // Login state is read only when initData runs, so the visibility here does not follow
        // later login changes on its own.
        boolean isLogin = UnifiedLoginManager.isLoggedIn();
        if(isLogin){
            binding.llData.setVisibility(View.VISIBLE);
            binding.tvNoLoginTips.setVisibility(View.GONE);
        }else {
            binding.llData.setVisibility(View.GONE);
            binding.tvNoLoginTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        ViewUtil.setOnClick(binding.rlIdentityInfo, this::onIdentityClick);
        ViewUtil.setOnClick(binding.rlUseRecord, this::onOrderClick);
        ViewUtil.setOnClick(binding.rlAccountInfo, this::onAccountClick);
        ViewUtil.setOnClick(binding.rlDeviceInfo, this::onDeviceClick);
    }
}
