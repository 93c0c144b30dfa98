/*
 * Bottom dialog activity that shows the rights granted for an activated device. The static start
 * method sends a parcelable rights entity as an extra. initData unpacks it and fills a
 * RightsDescripter with up to two quota titles and tips, plus a description built by joining the
 * use-range entries. It then copies those fields into the views. Touching outside the dialog does
 * not close it; the acknowledge and close buttons both leave through onBackPressed.
 */
package com.elsavia.film.ui.business.hardware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elsavia.film.base.ui.BaseDialogActivity;
import com.elsavia.film.databinding.ActivityDialogHardwareEquityGrantBinding;
import com.elsavia.film.entity.response.rights.DeviceActiveRrightsInfo;
import com.elsavia.film.entity.rights.RightsDescripter;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

public class HardwareEquityGrantDialogActivity extends BaseDialogActivity {

    public ActivityDialogHardwareEquityGrantBinding binding;

    /**
     * A null context is ignored. A null entity is still sent, and initData then stops early.
     */
    public static void start(Context context, DeviceActiveRrightsInfo entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HardwareEquityGrantDialogActivity.class);
        intent.putExtra("deviceEquityEntityExtra", entity);
        BaseDialogActivity.startActivityWithAnim(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDialogHardwareEquityGrantBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        ViewUtils.setClickListener(binding.btnKnow, this::onKnowClicked);
        ViewUtils.setClickListener(binding.ivClose, this::onCloseClicked);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        DeviceActiveRrightsInfo entity = null;
        if (intent != null) {
            entity = intent.getParcelableExtra("deviceEquityEntityExtra");
        }
        // With no intent or no entity the method returns before touching any view, so the layout
        // keeps its inflated text.
        if (entity == null) {
            return;
        }
        RightsDescripter rightsDescripter = new RightsDescripter();
        // The first quota fills slot 1 and the second fills slot 2; further quotas are not shown.
        if (entity.getQuotaList() != null && entity.getQuotaList().size() > 0) {
            // Slot 2 is filled only when a second quota exists; with a single quota only slot 1 is
            // set here.
            if (entity.getQuotaList().size() > 1) {
                rightsDescripter.setRights2Title(entity.getQuotaList().get(1).getQuotaName());
                rightsDescripter.setRights2Des(entity.getQuotaList().get(1).getQuotaNameTips());
            }
            rightsDescripter.setRights1Title(entity.getQuotaList().get(0).getQuotaName());
            rightsDescripter.setRights1Des(entity.getQuotaList().get(0).getQuotaNameTips());
        }
        if (entity.getUseRange() != null && entity.getUseRange().size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Joins the range entries with CRLF and no trailing separator, then puts a fixed
            // heading line in front. For entries A and B the text is the heading, CRLF, A, CRLF,
            // B.
            for (int i = 0, len = entity.getUseRange().size(); i < len; i++) {
                sb.append(entity.getUseRange().get(i));
                if (i + 1 < len) {
                    sb.append("\r\n");
                }
            }
            sb.insert(0, "权益说明:\r\n");
            rightsDescripter.setDes(sb.toString());
        }
        ViewUtils.setText(binding.rightsTitle1, rightsDescripter.getRights1Title());
        ViewUtils.setText(binding.rightsTitle1Tips, rightsDescripter.getRights1Des());
        ViewUtils.setText(binding.rightsTitle2, rightsDescripter.getRights2Title());
        ViewUtils.setText(binding.rightsTitle2Tips, rightsDescripter.getRights2Des());
        ViewUtils.setText(binding.desText, rightsDescripter.getDes());
        // The second rights block is hidden whenever its title is null or empty, whatever its tips
        // hold.
        if (TextUtils.isEmpty(rightsDescripter.getRights2Title())) {
            binding.rights2Layout.setVisibility(View.GONE);
        } else {
            binding.rights2Layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(48.0F);
        lp.height = DensityUtils.dpToPx(340.0F);
        lp.y = DensityUtils.dpToPx(44.0F);
        window.setAttributes(lp);
        // Keeps the dialog open when the user touches outside it, so only the buttons or back can
        // close it.
        setFinishOnTouchOutside(false);
    }

    private void onKnowClicked(View v) {
        onBackPressed();
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }
}
