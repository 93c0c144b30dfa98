/*
 * Shows short, centered toasts whose view is inflated from a shared status layout, using the
 * application obtained from the framework instance as the context. Both methods follow the same
 * steps: create the toast, inflate the layout, put the message into its content text view, center
 * the toast and show it. The failure variant also replaces the layout's left icon with the failure
 * drawable.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.simultaneous.interpretation.R;

import ui.ViewUtils;

/**
 * Toast 工具类
 */
public class ToastHelper {

    /**
     * 显示原样式 Toast
     */
    public static void showToast(String toastText) {
        Context appContext = ElsaviaFramework.getInstance().getApplication();
        LayoutInflater inflater = LayoutInflater.from(ElsaviaFramework.getInstance().getApplication());
        Toast toast = Toast.makeText(appContext, toastText, Toast.LENGTH_SHORT);
        // Inflated with no parent, so the layout's root parameters are not resolved against any
        // container; the toast then takes this view as its whole content.
        View view = inflater.inflate(R.layout.film_si_layout_common_status_toast, null);
        toast.setView(view);

        TextView content = view.findViewById(R.id.tv_content);
        ViewUtils.setText(content, toastText);

        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * 显示失败样式 FailedToast
     */
    public static void showFailedToast(final String toastText) {
        Context applicationContext = ElsaviaFramework.getInstance().getApplication();
        Toast toast = Toast.makeText(applicationContext, toastText, Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(ElsaviaFramework.getInstance().getApplication());
        View toastView = inflater.inflate(R.layout.film_si_layout_common_status_toast, null);
        ImageView leftIcon = toastView.findViewById(R.id.iv_left_icon);
        // This icon swap is the only difference from showToast; the plain variant keeps whatever
        // icon the layout defines.
        leftIcon.setImageResource(R.drawable.film_si_icon_toast_failed_vector);
        toast.setView(toastView);
        TextView content = toastView.findViewById(R.id.tv_content);
        ViewUtils.setText(content, toastText);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
