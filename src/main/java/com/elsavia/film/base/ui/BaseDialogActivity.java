/*
 * Deprecated base for dialog-like activities that have no title bar, slide in from the bottom when
 * started and slide out to the bottom on finish. It maps the parent's onViewReady hook to
 * initListeners and its onDataReady hook to finishDelayed, so both run after setContentView.
 */
package com.elsavia.film.base.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityOptionsCompat;
import com.elsavia.film.R;

import mvp.Presenter;
import mvp.DialogView;

@Deprecated
public class BaseDialogActivity<V extends DialogView, P extends Presenter<V>> extends BaseActivity<V, P> {

    /**
     * Starts the activity with push_bottom_in as its enter animation and no exit animation for the
     * caller.
     */
    public static void startActivityWithAnim(Context context, Intent intent) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.push_bottom_in, 0);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start one; setFlags
        // replaces any flags the intent already had.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ContextCompat.startActivity(context, intent, options.toBundle());
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /** Sets the listeners of the dialog's views, once its content is set. */
    public void initListeners() {
    }

    /** A dialog that closes by itself schedules its finish here, once its content is shown. */
    public void finishDelayed() {
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        initListeners();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        finishDelayed();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish: no enter animation for the activity below, and push_bottom_out
        // for this one.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

}
