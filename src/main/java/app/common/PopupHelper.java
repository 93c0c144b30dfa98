/*
 * Shows a two-line notice in a full-width popup anchored at the top centre of the window holding
 * mView, returning the window so the caller can dismiss it. The single instance is built by a
 * holder class on the first getInstance call, under the JVM's class-initialisation locking.
 */
package app.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsavia.film.R;

public class PopupHelper {
    public static PopupHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static PopupHelper instance = new PopupHelper();
    }

    public PopupWindow showPopup(Context context, View mView, String tips, String boxTips) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_popup, null);

        TextView tvTips = popupView.findViewById(R.id.tv_ota_tips);
        tvTips.setText(tips);

        TextView tvOtaTips = popupView.findViewById(R.id.tv_ota_box_tips);
        tvOtaTips.setText(boxTips);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup takes no touch input and no keyboard, and has no background drawable.
        popupWindow.setTouchable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        popupWindow.showAtLocation(mView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popupWindow;
    }
}
