/*
 * Shows a reminder screen once, gated by a stored boolean. The static entry point returns at once
 * if the flag is set. Otherwise it posts a launch of this activity one second later. onCreate sets
 * the flag, so later calls stop early. The ensure button closes the screen through the normal
 * back-press path.
 */
package com.elsavia.film.ui.business.remind;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.log.PrefsUtils;
import mvp.BasePresenter;
import mvp.BaseView;
import ui.ViewUtils;
import v4.ThreadUtils;

import com.android.elsavia.framework.ElsaviaFramework;
import com.android.elsavia.framework.ui.BaseActivity;
import com.elsavia.film.databinding.ElsaviaActivityImportantUpdateRemindBinding;

public class ImportantUpdateRemindActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    public static void showRemindIfNeeded() {
        boolean hasShow = PrefsUtils.getBoolean(importantRemindKey, false);
        if (hasShow) {
            return;
        }
        ThreadUtils.postDelayed(() -> {
            Activity currentActivity = ElsaviaFramework.getInstance().getCurrentActivity();
            ContextWrapper context = currentActivity;
            // With no current activity, or only one that is finishing, the launch falls back to
            // the application context.
            if (context == null || currentActivity.isFinishing()) {
                context = ElsaviaFramework.getInstance().getApplication();
            }
            Intent intent = new Intent(context, ImportantUpdateRemindActivity.class);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, 1000L);
    }

    @Override
    public boolean hasTitleLayout() {
        return false;
    }


    private static final String importantRemindKey = "importantRemindKey";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElsaviaActivityImportantUpdateRemindBinding binding = ElsaviaActivityImportantUpdateRemindBinding.inflate(getLayoutInflater());
        // The flag is written on creation, not on the button tap, so leaving the screen any other
        // way still counts as shown.
        PrefsUtils.putBoolean(importantRemindKey, true);
        setContentView(binding.getRoot());
        ViewUtils.setOnClick(binding.tvEnsure, this::onEnsureClick);
    }

    private void onEnsureClick(View view) {
        onBackPressed();
    }
}
