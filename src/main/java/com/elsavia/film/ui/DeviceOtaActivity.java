/*
 * Shows the firmware version fragment under a custom title and keeps the screen on while open. The
 * int ota_update_flag extra from the launching intent is copied into the fragment's arguments. On
 * leaving through the system back key or the title's back button, result code 100 is returned only
 * if resultSet was set to true through setResultSet; otherwise no result is set.
 */
package com.elsavia.film.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.elsavia.film.databinding.ActivityFragmentDeviceOtaBinding;
import com.elsavia.film.ui.base.BaseActivity;
import com.elsavia.film.ui.fragments.FirmwareVersionFragment;
import com.umeng.umzid.R;

import base.BaseFragment;
import app.log.DebugLog;

public class DeviceOtaActivity extends BaseActivity {

    public static final String TAG = DeviceOtaActivity.class.getSimpleName();

    public ActivityFragmentDeviceOtaBinding binding;

    /**
     * Reset to false in each onCreate and read on back to decide whether code 100 goes back to the
     * caller.
     */
    public boolean resultSet;

    public boolean isResultSet() {
        return resultSet;
    }

    public void setResultSet(boolean resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public void onBackPressed() {
        DebugLog.debugWithTag(TAG, "onBackPressed");
        // With resultSet false, finish runs without setResult, so the caller gets the default
        // RESULT_CANCELED.
        if (resultSet) {
            setResult(100, null);
        }
        finish();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The flag is stored under the same key it was read from in the intent, and the arguments are
     * set before the transaction. A plain commit is used, which throws if called after the state
     * has been saved.
     */
    public final void showFragmentWithFlag(BaseFragment baseFragment, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("ota_update_flag", flag);
        baseFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, baseFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentDeviceOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        resultSet = false;

        binding.itemCustomTitle.setImgBackClick(this::onBackClick);
        binding.itemCustomTitle.setTitle("固件版本");

        // A missing extra gives flag 0, which is still forwarded to the fragment.
        int flag = getIntent().getIntExtra("ota_update_flag", 0);

        DebugLog.debugWithTag(TAG, "onCreate flag:" + flag);
        showFragmentWithFlag(new FirmwareVersionFragment(), flag);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debugWithTag(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
