/*
 * Binds the activity_personal_info_collect layout. inflate builds it, and bind looks up the
 * ll_data container, four ListFunctionLayout rows and the tv_no_login_tips text by id, in that
 * order, then stores them with the root LinearLayout. Any absent id stops the search and throws
 * NullPointerException naming that view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.ListFunctionLayout;

public final class ActivityPersonalInfoCollectBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llData;

    @NonNull
    public final ListFunctionLayout rlAccountInfo;

    @NonNull
    public final ListFunctionLayout rlDeviceInfo;

    @NonNull
    public final ListFunctionLayout rlIdentityInfo;

    @NonNull
    public final ListFunctionLayout rlUseRecord;

    @NonNull
    public final TextView tvNoLoginTips;

    /**
     * Private, so bind is the only creator, and it passes only views it has checked for null.
     */
    private ActivityPersonalInfoCollectBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llData, @NonNull ListFunctionLayout rlAccountInfo,
            @NonNull ListFunctionLayout rlDeviceInfo, @NonNull ListFunctionLayout rlIdentityInfo,
            @NonNull ListFunctionLayout rlUseRecord, @NonNull TextView tvNoLoginTips) {
        this.rootView = rootView;
        this.llData = llData;
        this.rlAccountInfo = rlAccountInfo;
        this.rlDeviceInfo = rlDeviceInfo;
        this.rlIdentityInfo = rlIdentityInfo;
        this.rlUseRecord = rlUseRecord;
        this.tvNoLoginTips = tvNoLoginTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalInfoCollectBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalInfoCollectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate is always told false here and attaches afterwards, so bind gets the layout's own
        // root either way; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_personal_info_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalInfoCollectBinding bind(
            @NonNull View rootView) {
        int id;
        // id is set before every lookup, so on a break it holds the missing view's id. With
        // ll_data and rl_account_info present and rl_device_info absent, the third check breaks
        // and id is R.id.rl_device_info.
        missingId: {
            id = R.id.ll_data;
            LinearLayout llData = rootView.findViewById(id);
            if (llData == null) {
                break missingId;
            }

            id = R.id.rl_account_info;
            // The four rows share the ListFunctionLayout type; a view with the id but of another
            // class throws ClassCastException on assignment rather than being reported as missing.
            ListFunctionLayout rlAccountInfo = rootView.findViewById(id);
            if (rlAccountInfo == null) {
                break missingId;
            }

            id = R.id.rl_device_info;
            ListFunctionLayout rlDeviceInfo = rootView.findViewById(id);
            if (rlDeviceInfo == null) {
                break missingId;
            }

            id = R.id.rl_identity_info;
            ListFunctionLayout rlIdentityInfo = rootView.findViewById(id);
            if (rlIdentityInfo == null) {
                break missingId;
            }

            id = R.id.rl_use_record;
            ListFunctionLayout rlUseRecord = rootView.findViewById(id);
            if (rlUseRecord == null) {
                break missingId;
            }

            id = R.id.tv_no_login_tips;
            TextView tvNoLoginTips = rootView.findViewById(id);
            if (tvNoLoginTips == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ActivityPersonalInfoCollectBinding((LinearLayout) rootView, llData,
                    rlAccountInfo, rlDeviceInfo, rlIdentityInfo, rlUseRecord, tvNoLoginTips);
        }
        // This turns the id into a readable name such as "com.elsavia.film:id/ll_data" for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
