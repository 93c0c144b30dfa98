/*
 * Wraps the inflated layout_dialog_setting tree: a LinearLayout with two SettingRadioGroup views,
 * one SettingRatioRadioGroup and an ImageView. inflate always goes through bind. bind resolves the
 * four children by ID in alphabetical order and reaches the private constructor only when every
 * lookup is non-null. Otherwise it throws with the resource name of the first missing view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.SettingRadioGroup;
import com.elsavia.film.ui.widget.SettingRatioRadioGroup;

public final class LayoutDialogSettingBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same class as settingVideoSize; the two differ only by the ID they were found under.
     */
    public final SettingRadioGroup settingVideoFps;

    /**
     * A separate SettingRatioRadioGroup type, so its lookup is cast to that class and not to
     * SettingRadioGroup.
     */
    public final SettingRatioRadioGroup settingVideoRatio;

    public final SettingRadioGroup settingVideoSize;

    public final ImageView topTriangle;

    /**
     * settingVideoFps and settingVideoSize share a type, so swapping those two arguments compiles
     * but exchanges the fields.
     */
    private LayoutDialogSettingBinding(@NonNull LinearLayout rootView, @NonNull SettingRadioGroup settingVideoFps, @NonNull SettingRatioRadioGroup settingVideoRatio, @NonNull SettingRadioGroup settingVideoSize, @NonNull ImageView topTriangle) {
        this.rootView = rootView;
        this.settingVideoFps = settingVideoFps;
        this.settingVideoRatio = settingVideoRatio;
        this.settingVideoSize = settingVideoSize;
        this.topTriangle = topTriangle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDialogSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which is what bind
        // needs. Layout params still come from parent.
        View view = inflater.inflate(R.layout.layout_dialog_setting, parent, false);
        // parent must be non-null when attachToParent is true, since it receives the view here.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LayoutDialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogSettingBinding bind(@NonNull View view) {
        // Reassigned before each lookup, so after a miss it names that child.
        int id;
        id = R.id.setting_video_fps;
        SettingRadioGroup settingVideoFps = ViewBindings.<SettingRadioGroup>findChildViewById(view, R.id.setting_video_fps);
        if (settingVideoFps != null) {
            id = R.id.setting_video_ratio;
            SettingRatioRadioGroup settingVideoRatio = ViewBindings.<SettingRatioRadioGroup>findChildViewById(view, R.id.setting_video_ratio);
            if (settingVideoRatio != null) {
                // If fps and ratio resolve but size is missing, topTriangle is never searched and
                // the message names setting_video_size.
                id = R.id.setting_video_size;
                SettingRadioGroup settingVideoSize = ViewBindings.<SettingRadioGroup>findChildViewById(view, R.id.setting_video_size);
                if (settingVideoSize != null) {
                    // topTriangle is also used in the filter layout; the search stays under this
                    // root, so there is no clash.
                    id = R.id.topTriangle;
                    ImageView topTriangle = ViewBindings.<ImageView>findChildViewById(view, R.id.topTriangle);
                    // Every child was found; the cast requires the root to be a LinearLayout or
                    // throws ClassCastException.
                    if (topTriangle != null)
                        return new LayoutDialogSettingBinding((LinearLayout)view, settingVideoFps, settingVideoRatio, settingVideoSize, topTriangle);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
