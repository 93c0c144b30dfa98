/*
 * Screen that inflates its layout through view binding, reads a destination id from the starting
 * intent, and passes it to showNavFragment. Back press and lifecycle steps are logged through
 * AppLog.
 */
package com.elsavia.film.ui;

import android.content.Intent;
import android.os.Bundle;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.ui.base.BaseActivity;

import app.log.AppLog;
import com.elsavia.film.databinding.ActivityFragmentDeviceRightBinding;

/**
 * Description	:设备信息界面
 *
 */
public class DeviceRightActivity extends BaseActivity {

    public static final String TAG = DeviceRightActivity.class.getSimpleName();
    public ActivityFragmentDeviceRightBinding binding;

    @Override
    public void onBackPressed() {
        AppLog.info(TAG, "onBackPressed");
        // The activity ends with finish() instead of calling super.onBackPressed.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be inflated before setContentView so that its root view can become
        // the content.
        binding = ActivityFragmentDeviceRightBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppLog.debug(TAG, "onCreate");
        Intent intent = getIntent();
        // When there is no intent, no destination is shown.
        if (intent != null) {
            // If the intent lacks the NAV_FRAGMENT_SAVE extra, getIntExtra returns the given fixed
            // default, so a destination is always passed on.
            int deviceRightFragment = intent.getIntExtra("NAV_FRAGMENT_SAVE", 2131820757);
            showNavFragment(deviceRightFragment);
        }
    }

    public void showNavFragment(int destination) {
        // showNavFragment forwards the destination to showFragment with no data item.
        showFragment(destination, null);
    }

    public void showFragment(int destination, FilmDbData data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.verbose(TAG, "onResume");
    }
}
