/*
 * Bottom sheet with three actions for the film edit screen: open the manual subtitle orders page
 * in a dark web view, open the customer service web page, or cancel. Each action dismisses the
 * sheet after starting its target. The customer service page learns who the user is through a
 * customerId query parameter. That is the account id when logged in and otherwise a device id kept
 * in preferences.
 */
package com.elsavia.film.ui.business.films.edit;

import app.account.AccountManager2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsavia.film.R;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.databinding.DialogFilmMoreFunctionBinding;
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.business.webview.normal.NormalWebViewActivity;
import com.elsavia.film.ui.business.webview.normal.WebViewParam;

import dialog.BaseBottomSheetFragment;

import sdk.ble.log.StringUtil;

import theme.DialogTheme;

import app.log.PrefsUtils;

import ui.ViewUtils;

import java.util.UUID;

/**
 * more弹框。
 */
public class FilmMoreFunctionDialog extends BaseBottomSheetFragment<Object, Object> {
    
    public DialogFilmMoreFunctionBinding binding;

    public static FilmMoreFunctionDialog newInstance() {
        return new FilmMoreFunctionDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFilmMoreFunctionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void afterInitData() {
        ViewUtils.setClickListener(binding.tvManualSubtitles, this::onManualSubtitlesClick);
        ViewUtils.setClickListener(binding.tvContactCustomerService, this::onContactServiceClick);
        ViewUtils.setClickListener(binding.tvCancel, this::onCancelClick);
    }

    /** 人工字幕。 */
    private void onManualSubtitlesClick(View v) {
        NormalWebViewActivity.startFromFragment(this, WebViewParam.builder()
                .url(WebUrlConstants.MANUAL_ORDERS_URL)
                .theme(DialogTheme.DARK)
                .title("人工字幕")
                .build());
        dismiss();
    }

    /** 联系客服。 */
    private void onContactServiceClick(View v) {
        Context context = getContext();
        // Returns early when the fragment has no context, since the intent needs one to target
        // WebViewActivity.
        if(context == null){
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        StringBuilder builder = new StringBuilder();
        builder.append("https://customer-service.example/app/#/?configId=YOUR_CONFIG_ID");
        // Logged-in users are identified by their account id; guests by the persisted device id,
        // which stays the same between launches.
        if (AccountManager2.getInstance().isLoggedIn()) {
            builder.append("&customerId=").append(AccountManager2.getInstance().getUserId2());
        } else {
            builder.append("&customerId=").append(getDeviceUuid());
        }
        // The extras carry the page URL, its title and the value 1 under isCustomService.
        intent.putExtra("unified_web_url", builder.toString());
        intent.putExtra("unified_web_title", getString(R.string.contact_customer_service));
        intent.putExtra("isCustomService", "1");
        startActivity(intent);
        dismiss();
    }

    /** 取消。 */
    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Reads the id stored under device_uuid. When none exists, it creates a random UUID with its
     * hyphens removed, giving 32 hex characters, and stores it so later calls return the same
     * value.
     */
    public static String getDeviceUuid() {
        String uuid = "";
        if (TextUtils.isEmpty(uuid)) {
            uuid = PrefsUtils.getString("device_uuid");
            if (StringUtil.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
                PrefsUtils.putString("device_uuid", uuid);
            }
        }
        return uuid;
    }
}
