/*
 * Battery view that fills itself from a light-styled layout and colours each progress bar by
 * level. When a bar reaches 100, it passes 0 and 100 to the parent's onCharge together with the
 * charge view that matches that bar. The parent class supplies initViews, onCharge and the three
 * charge fields.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.elsavia.film.R;

import app.log.DebugLog;

public class LightDeviceBatteryView extends DeviceBatteryView {

    public LightDeviceBatteryView(Context context) {
        super(context);
    }

    public LightDeviceBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightDeviceBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void obtainAttributes(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children directly to this view
        // before initViews looks them up.
        View root = LayoutInflater.from(context).inflate(R.layout.widget_record_battery_light, this);
        //获得一些控制布局
        initViews(root);
    }

    @Override
    public void onProgress(ProgressBar progressBar, int progress) {
        if (progressBar == null) {
            return;
        }
        DebugLog.error("DeviceBatteryView onProgress progress= " + progress);
        Drawable drawable;
        // Levels above 30 are green, 10 and below are red, and the rest are yellow: 31 gives
        // green, 30 gives yellow and 10 gives red.
        if (progress > 30) {
            drawable = getResources().getDrawable(R.drawable.bar_green);
        } else if (progress <= 10) {
            drawable = getResources().getDrawable(R.drawable.bar_red);
        } else {
            drawable = getResources().getDrawable(R.drawable.bar_yellow);
        }
        progressBar.setProgressDrawable(drawable);
        progressBar.setProgress(progress);
        if (progress == 100) {
            //充满电时执行动画
            if (progressBar.getId() == R.id.progressBattery) {
                // Any bar id other than the two checked here falls through to rxCharge.
                onCharge(tx1Charge, 0, 100);
            } else if (progressBar.getId() == R.id.progressBattery2) {
                onCharge(tx2Charge, 0, 100);
            } else {
                onCharge(rxCharge, 0, 100);
            }
        }
    }
}
