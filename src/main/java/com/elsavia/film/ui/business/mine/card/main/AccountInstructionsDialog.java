/*
 * Shows a bottom sheet of usage rules for either the time-card tab or the microphone-equity tab.
 * newInstance stores the tab type in the fragment arguments, onCreateView inflates the binding,
 * and initView later reads the type back to build the text. The binding must therefore exist
 * before initView and afterInitData run.
 */
package com.elsavia.film.ui.business.mine.card.main;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.film.databinding.DialogBottomAccountInstructionsBinding;
import dialog.BaseBottomSheetFragment;
import ui.ViewUtils;

public class AccountInstructionsDialog extends BaseBottomSheetFragment {

    /**
     * Argument key shared by newInstance and initView; both must use it for the tab type to
     * arrive.
     */
    private static final String PARAM_ACCOUNT_TAB_TYPE = "accountTabTypeExtra";

    public DialogBottomAccountInstructionsBinding binding;

    /**
     * Pass 1 for the time-card rules or 2 for the microphone-equity rules; these match the card
     * types the card list screen passes in.
     */
    public static AccountInstructionsDialog newInstance(int accountTabType) {
        final AccountInstructionsDialog dialog = new AccountInstructionsDialog();
        final Bundle args = new Bundle();
        args.putInt(PARAM_ACCOUNT_TAB_TYPE, accountTabType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogBottomAccountInstructionsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void adjustWindow(Dialog dialog, Window window, DisplayMetrics dm) {
        super.adjustWindow(dialog, window, dm);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
    }

    @Override
    public void initView() {
        // Without arguments the content text is left untouched. A missing type reads as 1, so the
        // time-card rules show. Any value other than 1 or 2 leaves the builder empty and sets
        // empty text.
        final Bundle bundle = getArguments();
        if (null != bundle) {
            final int accountTabType = bundle.getInt(PARAM_ACCOUNT_TAB_TYPE, 1);
            final StringBuilder builder = new StringBuilder();
            if (accountTabType == 1) {
                builder.append("1、畅享包/加油包/时长卡可在星语译播APP的同传、译制、录制模块中使用；");
                builder.append("\n");
                builder.append("2、在每月免费时长使用完后，可通过畅享包/加油包/时长卡进行时长结算；");
                builder.append("\n");
                builder.append("3、畅享包/加油包/时长卡清晰注明适用范围、有效期剩余时长等信息；");
                builder.append("\n");
                builder.append("4、畅享包和加油包可同时购买同时生效，两种商品独立使用，有效期不叠加；");
                builder.append("\n");
                builder.append("5、相关权益及使用如有疑问请联系在线客服。");
            } else if (accountTabType == 2) {
                builder.append("1、麦克风权益时长卡是用户在购买了星语智能无线麦克风系列硬件产品，在星语译播APP进行硬件权益激活后赠送的字慕时长权益；");
                builder.append("\n");
                builder.append("2、麦克风权益时长卡可在星语译播APP的AI字慕订单、星语速记字幕网站/客户端“机器字幕、时间码匹配、本地字幕工程”订单使用；");
                builder.append("\n");
                builder.append("3、星语智能无线麦克风硬件在星语译播APP激活后，权益自动绑定至账号，权益信息同步至星语速记字慕网站/客户端；");
                builder.append("\n");
                builder.append("4、麦克风权益时长可在星语译播APP由权益所有人转让给其他用户，也可以由权益所有人设置多人共享使用；");
                builder.append("\n");
                builder.append("5、相关权益及使用如有疑问请联系在线客服。");
            }
            ViewUtils.setText(binding.tvContent, builder);
        }
    }

    @Override
    public void afterInitData() {
        ViewUtils.setClickListener(binding.ivClose, this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }
}
