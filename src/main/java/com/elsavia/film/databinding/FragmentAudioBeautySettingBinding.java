/*
 * Exposes the list view and the cancel and manage text views of the fragment_audio_beauty_setting
 * layout as final fields. It also offers static factories that inflate that layout or bind an
 * existing tree of it. The two-argument inflate and the one-argument bind forward
 * DataBindingUtil's default component to deprecated overloads. Those overloads call into
 * ViewDataBinding with this layout's id and cast the result.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public abstract class FragmentAudioBeautySettingBinding extends ViewDataBinding  {

    public final ListView beautyListView;

    public final TextView cancelBtn;

    public final TextView manageBtn;

    /**
     * Arguments follow the field order, not the view ids: the subclass passes bindings[3], [1] and
     * [2] for beautyListView, cancelBtn and manageBtn.
     */
    public FragmentAudioBeautySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView beautyListView, TextView cancelBtn, TextView manageBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyListView = beautyListView;
        this.cancelBtn = cancelBtn;
        this.manageBtn = manageBtn;
    }

    public static FragmentAudioBeautySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudioBeautySettingBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentAudioBeautySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_beauty_setting, null, false, component);
    }

    public static FragmentAudioBeautySettingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudioBeautySettingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout params, and the returned binding's
        // root view stays detached.
        return (FragmentAudioBeautySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_beauty_setting, root, attachToRoot, component);
    }

    public static FragmentAudioBeautySettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudioBeautySettingBinding bind(View view, Object component) {
        return (FragmentAudioBeautySettingBinding)bind(component, view, R.layout.fragment_audio_beauty_setting);
    }
}
