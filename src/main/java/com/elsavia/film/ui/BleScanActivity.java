/*
 * Hosts one of two fragments depending on whether Bluetooth is on: the scan fragment when it is
 * enabled, and the open-Bluetooth fragment when it is not. navTag remembers which fragment was
 * last requested, so refreshNavFragment replaces the fragment only when the wanted one differs.
 * The refresh runs on every resume and whenever the GattManager adapter listener reports a state
 * change. The listener is added in onCreate and removed in onDestroy, so the two calls must stay
 * paired.
 */
package com.elsavia.film.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.databinding.ActivityFragmentScanBinding;
import com.elsavia.film.ui.base.BaseActivity;
import com.elsavia.film.ui.fragments.BleOpenFragment;
import com.elsavia.film.ui.fragments.BleScanFragment;
import com.umeng.umzid.R;

import base.BaseFragment;
import app.log.DebugLog;
import app.voice.GattManager;
import device2.BooleanCallback;

public class BleScanActivity extends BaseActivity {
    public static final String TAG = BleScanActivity.class.getSimpleName();
    public ActivityFragmentScanBinding binding;
    /**
     * Starts empty so that the first refresh always matches one of the two branches and navigates.
     */
    public String navTag = "";

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Kept in a field so the very same callback object is passed to both addAdapterListener and
     * removeAdapterListener.
     */
    public BooleanCallback bluetoothListener = this::onBluetoothStateChange;

    private void onBluetoothStateChange(boolean isEnable) {
        DebugLog.debugWithTag(TAG, "onBluetoothStateChange " + isEnable);
        refreshNavFragment();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_exit_from_right);
    }

    @Override
    public void onBackPressed() {
        DebugLog.error("onBackPressed");
        finish();
    }

    /**
     * Replaces whatever is in the container and pushes onto the back stack;
     * commitAllowingStateLoss avoids the IllegalStateException a plain commit throws if a
     * Bluetooth callback arrives after the state has been saved.
     */
    public final void showFragment(BaseFragment baseFragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, baseFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Example: Bluetooth on and navTag "NAV_FRAGMENT_BLE_OPEN" makes the first check navigate to
     * scan, and the second check is skipped because Bluetooth is on; calling again with no change
     * does nothing.
     */
    public final void refreshNavFragment() {
        if (GattManager.getInstance().isBluetoothEnabled() && !"NAV_FRAGMENT_BLE_SCAN".equals(navTag)) {
            navigateTo("NAV_FRAGMENT_BLE_SCAN");
        }
        if (!GattManager.getInstance().isBluetoothEnabled() && !"NAV_FRAGMENT_BLE_OPEN".equals(navTag)) {
            navigateTo("NAV_FRAGMENT_BLE_OPEN");
        }
    }

    public void navigateTo(String navTag) {
        navigateWithData(navTag, null);
    }

    /**
     * navTag is overwritten before the switch, so an unknown tag is still recorded but shows no
     * fragment.
     */
    public void navigateWithData(String navTag, FilmDbData data) {
        this.navTag = navTag;
        switch (navTag) {
            case "NAV_FRAGMENT_BLE_SCAN":
                showFragment(new BleScanFragment());
                break;
            case "NAV_FRAGMENT_BLE_OPEN":
                showFragment(new BleOpenFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DebugLog.errorWithTag(TAG, "onCreate");

        // Always shows the open fragment first; the refresh in onResume then switches to scan if
        // Bluetooth is already on.
        navigateTo("NAV_FRAGMENT_BLE_OPEN");
        binding.actionBack.setOnClickListener(this::onBackClick);
        GattManager.getInstance().addAdapterListener(bluetoothListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GattManager.getInstance().removeAdapterListener(bluetoothListener);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        DebugLog.debugWithTag("navFragmentBaseBLEState", savedInstanceState.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNavFragment();
        DebugLog.debugWithTag(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        DebugLog.debugWithTag("navFragmentBaseBLEState", outState.toString());
    }
}
