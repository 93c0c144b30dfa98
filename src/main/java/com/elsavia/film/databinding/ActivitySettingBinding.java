/*
 * Binds the activity_setting layout to typed fields. inflate builds the layout, and bind finds
 * seven required views by id: an ImageView, two LinearLayouts, a ListFunctionLayout and three
 * switches. It then stores them with the root LinearLayout. A missing id ends the search at once
 * and throws NullPointerException naming that view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.NotClickableSwitchCompat;
import com.elsavia.film.ui.widget.ListFunctionLayout;

public final class ActivitySettingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSensitiveWordsDescription;

    @NonNull
    public final LinearLayout llNotifyParent;

    @NonNull
    public final LinearLayout llSmsReminderParent;

    @NonNull
    public final ListFunctionLayout llSystemPermissionSettings;

    @NonNull
    public final SwitchCompat switchCompatSensitiveWordFiltering;

    /**
     * Typed as NotClickableSwitchCompat while the other two switches are plain SwitchCompat, so
     * the layout must use this class for switch_notify or bind throws ClassCastException.
     */
    @NonNull
    public final NotClickableSwitchCompat switchNotify;

    @NonNull
    public final SwitchCompat switchSmsReminder;

    /**
     * Private; bind is the only caller, and it calls only after every lookup has returned
     * non-null.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSensitiveWordsDescription, @NonNull LinearLayout llNotifyParent,
            @NonNull LinearLayout llSmsReminderParent,
            @NonNull ListFunctionLayout llSystemPermissionSettings,
            @NonNull SwitchCompat switchCompatSensitiveWordFiltering,
            @NonNull NotClickableSwitchCompat switchNotify, @NonNull SwitchCompat switchSmsReminder) {
        this.rootView = rootView;
        this.ivSensitiveWordsDescription = ivSensitiveWordsDescription;
        this.llNotifyParent = llNotifyParent;
        this.llSmsReminderParent = llSmsReminderParent;
        this.llSystemPermissionSettings = llSystemPermissionSettings;
        this.switchCompatSensitiveWordFiltering = switchCompatSensitiveWordFiltering;
        this.switchNotify = switchNotify;
        this.switchSmsReminder = switchSmsReminder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent and false build the root without parent layout params and leave it
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, because with true the inflater would return the
        // parent instead of this layout's root. The addView below therefore keeps bind working on
        // the right view, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below, and each sets id first, so a break reports the first
        // absent view. With the first four views present and
        // switch_compat_sensitive_word_filtering absent, id ends as that id, and the two later
        // switches are never searched.
        missingId: {
            id = R.id.iv_sensitive_words_description;
            ImageView ivSensitiveWordsDescription = rootView.findViewById(id);
            if (ivSensitiveWordsDescription == null) {
                break missingId;
            }

            id = R.id.ll_notify_parent;
            LinearLayout llNotifyParent = rootView.findViewById(id);
            if (llNotifyParent == null) {
                break missingId;
            }

            id = R.id.ll_sms_reminder_parent;
            LinearLayout llSmsReminderParent = rootView.findViewById(id);
            if (llSmsReminderParent == null) {
                break missingId;
            }

            id = R.id.ll_system_permission_settings;
            ListFunctionLayout llSystemPermissionSettings = rootView.findViewById(id);
            if (llSystemPermissionSettings == null) {
                break missingId;
            }

            id = R.id.switch_compat_sensitive_word_filtering;
            SwitchCompat switchCompatSensitiveWordFiltering = rootView.findViewById(id);
            if (switchCompatSensitiveWordFiltering == null) {
                break missingId;
            }

            id = R.id.switch_notify;
            NotClickableSwitchCompat switchNotify = rootView.findViewById(id);
            if (switchNotify == null) {
                break missingId;
            }

            id = R.id.switch_sms_reminder;
            SwitchCompat switchSmsReminder = rootView.findViewById(id);
            if (switchSmsReminder == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a LinearLayout.
            return new ActivitySettingBinding((LinearLayout) rootView, ivSensitiveWordsDescription,
                    llNotifyParent, llSmsReminderParent, llSystemPermissionSettings,
                    switchCompatSensitiveWordFiltering, switchNotify, switchSmsReminder);
        }
        // This gives a readable name, such as "com.elsavia.film:id/switch_notify", for the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
