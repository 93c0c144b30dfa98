/*
 * Shows the fragment_ble_open layout and logs its class name under the "BLE" tag when created; it
 * loads no data and sets no listeners.
 */
package com.elsavia.film.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.elsavia.film.R;
import com.elsavia.film.databinding.FragmentBleOpenBinding;

import base.BaseFragment;

import app.log.DebugLog;

public class BleOpenFragment extends BaseFragment {
    private FragmentBleOpenBinding binding;

    @Override
    public void initData() {

    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the returned root is what the fragment
        // displays.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ble_open, container, false);
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debugWithTag("BLE", "FragmentName: " + this.getClass().getSimpleName());
    }
}
