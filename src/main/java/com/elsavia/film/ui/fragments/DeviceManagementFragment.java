/*
 * Fragment that shows the device management layout through data binding and loads no data.
 */
package com.elsavia.film.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import core.shared.lib.util.tools.LogUtils;
import core.shared.lib.ui.base.BaseFragment;

import com.elsavia.film.R;
import com.elsavia.film.databinding.FragmentDeviceManagementBinding;

public class DeviceManagementFragment extends BaseFragment {
    private static final String TAG = "DeviceManagementFragment";

    private FragmentDeviceManagementBinding binding;


    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the root is returned to the caller rather than added to
        // the container here; the binding is kept for later view access.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_management, container, false);
        return binding.getRoot();
    }


    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSimpleName reports the runtime class, so a subclass logs its own name.
        LogUtils.d(TAG, "FragmentName: " + getClass().getSimpleName());
    }
}
