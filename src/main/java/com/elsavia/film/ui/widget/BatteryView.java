/*
 * A horizontal LinearLayout that hosts a data-bound battery layout. That layout holds a fill bar
 * whose width scales with the percentage up to 16dp, a drawable chosen by charge band, percentage
 * text and a charging icon. setBettery stores the level, and changeBatterState reads that stored
 * level to keep the charging icon hidden at exactly 100.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.elsavia.film.BaseApp;
import com.elsavia.film.databinding.DtmicBatteryViewBinding;
import com.elsavia.tjpay.R;

import app.log.DebugLog;

public class BatteryView extends LinearLayout {
    private static final String TAG = "BatteryView";
    private static final int MAX_LENGTH = 16;
    private DtmicBatteryViewBinding mBinding;
    private int battery = 0;

    public BatteryView(Context context) {
        super(context);
        initView();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Adds 0.5 before truncating, to round positive values. For example, 16dp at density 3.0 gives
     * 48.5, which truncates to 48.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        // getParent() is null while a constructor runs, so the layout is inflated without a parent
        // and then added as this view's only child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dtmic_battery_view, (ViewGroup) getParent(), false);
        this.addView(mBinding.getRoot());
    }

    public void changeBatterState(boolean isCharging) {
        // At exactly 100 the charging icon is hidden whatever isCharging says.
        if (battery == 100) {
            mBinding.chargingImg.setVisibility(GONE);
        } else {
            mBinding.chargingImg.setVisibility(isCharging ? View.VISIBLE : View.GONE);
        }
    }

    public void setBettery(int amount) {
        this.battery = amount;
        // Width is proportional, with no clamping. For example, amount 50 at density 3.0 gives 0.5
        // × 48 = 24px; values above 100 make the bar wider than 16dp.
        int length = Math.round(amount / 100.0f * dip2px(getContext(), MAX_LENGTH));
        DebugLog.debugWithTag(TAG, "setBettery amount: " + amount + ", lenght: " + length);
        // The cast requires the bar's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.batteryAmountView.getLayoutParams();
        layoutParams.width = length;
        mBinding.batteryAmountView.setLayoutParams(layoutParams);
        // Bands: up to 10 is low, 11 to 30 is medium, 31 to 99 is normal, and 100 or more is full.
        if (amount <= 10) {
            mBinding.batteryAmountView.setBackground(BaseApp.getContext().getDrawable(R.mipmap.dtmic_battery_low));
        } else if (amount <= 30) {
            mBinding.batteryAmountView.setBackground(BaseApp.getContext().getDrawable(R.mipmap.dtmic_battery_medium));
        } else {
            if (amount < 100) {
                mBinding.batteryAmountView.setBackground(BaseApp.getContext().getDrawable(R.mipmap.dtmic_battery_leavial));
            } else {
                mBinding.batteryAmountView.setBackground(BaseApp.getContext().getDrawable(R.mipmap.dtmic_battery_full));
            }
        }
        mBinding.batteryText.setText(amount + "%");
        // Reaching full charge hides an icon that an earlier charging call may have shown.
        if (this.battery== 100) {
            changeBatterState(false);
        }
    }
}
