/*
 * Builds toasts with a custom centered layout from the shared application context and keeps only
 * the most recent toast in a static field. Each makeText cancels the previous toast before
 * building the next one, so a new message replaces one that is still on screen. The methods return
 * the toast without showing it, so callers must call show themselves.
 */
package com.elsavia.ztapp.unified.common.utils.ui;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;

public class ToastUtils {
    private static Toast toast;
    private static TextView title;

    public static Toast makeText(String content, int timeLen) {
        // Without an explicit offset, the toast is shifted vertically by the toast_custom_offsety
        // dimension.
        return makeText(content, timeLen, UnifiedConfigureManager.getInstance().getContext().getResources().getDimension(R.dimen.toast_custom_offsety));
    }

    public static Toast makeText(String content) {
        return makeText(content, Toast.LENGTH_SHORT);
    }

    @SuppressLint({"ShowToast", "InflateParams"})
    public static Toast makeText(String content, int timeLen, float offsetY) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(UnifiedConfigureManager.getInstance().getContext(), content, timeLen);
        View inflate = LayoutInflater.from(UnifiedConfigureManager.getInstance().getContext()).inflate(R.layout.unified_custom_toast, null);
        title = inflate.findViewById(R.id.title);
        toast.setView(inflate);
        title.setText(content);
        // The offset is truncated to whole pixels; for example, 40.7 becomes 40.
        toast.setGravity(Gravity.CENTER, 0, (int) offsetY);
        return toast;
    }

    public static Toast makeAgreePrivacy() {
        Resources res = UnifiedConfigureManager.getInstance().getContext().getResources();
        // The privacy prompt uses its own vertical offset instead of the default one.
        return makeText(res.getString(R.string.unified_toast_please_agree_privacy), Toast.LENGTH_SHORT, res.getDimension(R.dimen.unified_please_agree_privacy_offset));
    }

    public static Toast makeLoginFailed() {
        return makeText(ResourceUtils.getString(R.string.unified_toast_login_failed));
    }
    public static Toast showNetBad() {
        return makeText(ResourceUtils.getString(R.string.unified_net_error));
    }
}
