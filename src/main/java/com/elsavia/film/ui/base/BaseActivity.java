/*
 * Base for activities that fixes the font scale at 1 whenever resources are fetched, keeps a weak
 * self-reference from onCreate on and passes permission results to attached fragments. Subclasses
 * read activityRef only after super.onCreate, because it is null before that.
 */
package com.elsavia.film.ui.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.log.DebugLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Every activity is tracked by ElsaviaFramework (lifecycle callbacks) from its creation to its destruction.
 */
@Deprecated
public abstract class BaseActivity extends AppCompatActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    public WeakReference<Activity> activityRef;
    public List<String> tags = new ArrayList<>();

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 固定字体缩放比例为默认值
        if (res != null) {
            Configuration configuration = res.getConfiguration();
            if (configuration != null) {
                // At a system font scale of 1.3 the configuration is rewritten to 1 and pushed
                // with updateConfiguration, so text renders at default size; at exactly 1 nothing
                // is updated.
                if (configuration.fontScale != 1) {//非默认值
                    configuration.fontScale = 1;
                    res.updateConfiguration(configuration, res.getDisplayMetrics());
                }
            }
        }
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debugWithTag(TAG, "ActivityName: " + getClass().getSimpleName());
        // Weak, so code holding this reference does not keep a destroyed activity alive.
        activityRef = new WeakReference<>(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Each non-null fragment from the support fragment manager gets the same request code and
     * arrays, so each fragment must check the code itself.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //fragment requestPermissions
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

    }
}
