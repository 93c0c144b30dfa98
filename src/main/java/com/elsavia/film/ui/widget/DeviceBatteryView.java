/*
 * Shows battery bars and charging icons for two transmitters and one receiver, driven by
 * notifications from BleNotifyDispatcher and by direct setter calls. setBleNotifyListener dims
 * each container, hides its bar and registers the shared listener. Level and charging
 * notifications are mapped by device code 1, 2 or 3 to the matching bar or icon and posted to the
 * main thread. The set*Battery methods undim one device and show its bar with a given level and
 * status, and cancelBleNotifyListener unregisters the listener and hides every charging icon.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elsavia.film.R;
import com.sellelia.sdk.common.entity.IBleNotifyListener;
import com.sellelia.sdk.common.entity.device.BatteryLevelResult;
import com.sellelia.sdk.common.entity.device.ChargingStateResult;
import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;

import app.log.DebugLog;

import app.voice.BleNotifyDispatcher;

public class DeviceBatteryView extends LinearLayout {

    private final static String TAG = DeviceBatteryView.class.getSimpleName();

    public ProgressBar tx1Progress, tx2Progress, rxProgress;

    public RelativeLayout tx1Container, tx2Container, rxContainer;

    public ImageView tx1Charge, tx2Charge, rxCharge;

    /**
     * Bound to the main looper, so posted updates run on the UI thread whatever thread delivers a
     * notification.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
    };

    public IBleNotifyListener bleNotifyListener = new IBleNotifyListener() {
        @Override
        public void onStateChange(BatteryLevelResult batteryLevelResult) {
            super.onStateChange(batteryLevelResult);
            DebugLog.debug(TAG + " initViews result= " + batteryLevelResult.toString());
            // Device codes 1, 2 and 3 select the first transmitter, second transmitter and
            // receiver bars; any other code is ignored.
            switch (batteryLevelResult.getDev()) {
                case 1:
                    mHandler.post(() -> {
                        onProgress(tx1Progress, batteryLevelResult.getBatLevel());
                    });
                    break;
                case 2:
                    mHandler.post(() -> {
                        onProgress(tx2Progress, batteryLevelResult.getBatLevel());
                    });
                    break;
                case 3:
                    mHandler.post(() -> {
                        onProgress(rxProgress, batteryLevelResult.getBatLevel());
                    });
                    break;
            }
        }

        @Override
        public void onStateChange(ChargingStateResult chargingStateResult) {
            DebugLog.debug("ChargingStateResult initViews result= " + chargingStateResult.toString());
            switch (chargingStateResult.getDev()) {
                case 1:
                    mHandler.post(() -> {
                        // The icon decision uses the bar's current progress, so a device whose bar
                        // shows 100 keeps its icon hidden even while charging is reported.
                        onCharge(tx1Charge, chargingStateResult.getStatus(), tx1Progress.getProgress());
                    });
                    break;
                case 2:
                    mHandler.post(() -> {
                        onCharge(tx2Charge, chargingStateResult.getStatus(), tx2Progress.getProgress());
                    });
                    break;
                case 3:
                    mHandler.post(() -> {
                        onCharge(rxCharge, chargingStateResult.getStatus(), rxProgress.getProgress());
                    });
                    break;
            }
        }

        // Receiver and transmitter in/out status notifications arrive here but change nothing.
        @Override
        public void onStateChange(RXInOutStatusResult rxInOutStatusResult) {

        }

        @Override
        public void onStateChange(TXInOutStatusResult txInOutStatusResult) {

        }
    };

    public DeviceBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    public DeviceBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public DeviceBatteryView(Context context) {
        super(context);
        obtainAttributes(context, null);
    }

    public void setBleNotifyListener() {
        startBatteryLevelAnimation(tx1Container, tx1Progress);
        startBatteryLevelAnimation(tx2Container, tx2Progress);
        startBatteryLevelAnimation(rxContainer, rxProgress);
        // The listener stays registered until cancelBleNotifyListener removes it.
        BleNotifyDispatcher.getInstance().addListener(bleNotifyListener);
    }

    public void cancelBleNotifyListener() {
        BleNotifyDispatcher.getInstance().removeListener(bleNotifyListener);
        // Status 0 with level 0 hides each charging icon.
        onCharge(tx1Charge, 0, 0);
        onCharge(tx2Charge, 0, 0);
        onCharge(rxCharge, 0, 0);
    }

    public void setRxBattery(int batteryLevel,int status){
        // Undims and shows the bar first, then sets the level, then decides the icon from the
        // passed level rather than the bar.
        cancelBatteryLevelAnimation(rxContainer, rxProgress);
        onProgress(rxProgress, batteryLevel);
        onCharge(rxCharge, status, batteryLevel);
    }

    public void setTx1Battery(int batteryLevel,int status){
        cancelBatteryLevelAnimation(tx1Container, tx1Progress);
        onProgress(tx1Progress, batteryLevel);
        onCharge(tx1Charge, status, batteryLevel);
    }

    public void setTx2Battery(int batteryLevel,int status){
        cancelBatteryLevelAnimation(tx2Container, tx2Progress);
        onProgress(tx2Progress, batteryLevel);
        onCharge(tx2Charge, status, batteryLevel);
    }

    public void startBatteryLevelAnimation(RelativeLayout container, ProgressBar pBar) {
        // A null bar is skipped, but the container must be non-null; the dimming is a fixed 0.4
        // alpha applied at once.
        if (pBar != null) pBar.setVisibility(GONE);
        container.setAlpha(0.4f);
    }

    public void cancelBatteryLevelAnimation(RelativeLayout container, ProgressBar pBar) {
        // Restores full opacity and shows the bar; unlike the start method, this needs a non-null
        // bar.
        pBar.setVisibility(View.VISIBLE);
        container.setAlpha(1.0f);
    }

    public void onProgress(ProgressBar progressBar, int value) {
        if (progressBar == null) return;
        DebugLog.error(TAG + " onProgress progress= " + value);
        // Above 30 is green, 10 or below is red, and 11 to 30 is yellow; e.g. 31 is green, 30
        // yellow, 10 red.
        int resId = value > 30 ? R.drawable.bar_green : (value <= 10 ? R.drawable.bar_red : R.drawable.bar_yellow);
        progressBar.setProgressDrawable(getResources().getDrawable(resId));
        progressBar.setProgress(value);
        // A full bar hides its device's charging icon; any bar that is not a transmitter bar is
        // treated as the receiver's.
        if (value == 100) {
            if (progressBar.getId() == R.id.pbTx1) {
                onCharge(tx1Charge, 0, 100);
            } else if (progressBar.getId() == R.id.pbTx2) {
                onCharge(tx2Charge, 0, 100);
            } else {
                onCharge(rxCharge, 0, 100);
            }
        }
    }

    public void onCharge(ImageView charge, int status, int value) {
        // Level 100 always hides the icon; below that, only status 1 shows it, e.g. status 1 at 80
        // shows it and status 1 at 100 hides it.
        if (value == 100) {
            charge.setVisibility(GONE);
        } else {
            if (status == 1) {
                charge.setVisibility(VISIBLE);
            } else {
                charge.setVisibility(GONE);
            }
        }
    }


    public void initViews(View view) {
        tx1Progress = view.findViewById(R.id.pbTx1);
        tx2Progress = view.findViewById(R.id.pbTx2);
        rxProgress = view.findViewById(R.id.pbRx);

        tx1Container = view.findViewById(R.id.rlTx1);
        tx2Container = view.findViewById(R.id.rlTx2);
        rxContainer = view.findViewById(R.id.rlRx);

        tx1Charge = view.findViewById(R.id.tx1_charge);
        tx2Charge = view.findViewById(R.id.tx2_charge);
        rxCharge = view.findViewById(R.id.rx_charge);
    }

    public void obtainAttributes(final Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this view so initViews finds all nine children; the public view fields
        // stay null until this runs.
        View view = inflater.inflate(R.layout.widget_record_battery, this);
        initViews(view);
    }

}
