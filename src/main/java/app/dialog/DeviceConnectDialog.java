/*
 * Shows a non-cancelable panel near the bottom of the screen for connecting to Bluetooth devices,
 * built and driven entirely through the nested Builder. The Builder inflates the layout, wires a
 * RecyclerView adapter over the device list, and switches between a single-device view with a join
 * button and a multi-device list by device count; with no devices it dismisses itself. Callers set
 * devices and listener first, then call showDialog or createDialog, then updateDevices,
 * selectDevice or updateAdapter as the list or connection state changes. User actions reach the
 * caller through DeviceActionListener, and a main-thread handler animates the joining label until
 * the panel changes state or closes.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.databinding.DialogMultiDtmicConnectBottomBinding;
import com.elsavia.film.hardware.BleDeviceEntity;

import adapter.MicDeviceAdapterV2;
import app.common.StringUtils2;
import app.log.DebugLog;

import java.util.List;

public class DeviceConnectDialog extends Dialog {

    public DeviceConnectDialog(Context context) {
        super(context, R.style.dialog_no_title);
    }

    /**
     * Holds all state of one panel; dialog, binding and adapter stay null until createDialog (or
     * showDialog) runs, so every method touching them must come after it.
     */
    public static class Builder {
        public Context context;
        public List<BleDeviceEntity> devices;
        public DeviceConnectDialog.DeviceActionListener listener;

        public DialogMultiDtmicConnectBottomBinding binding;
        public MicDeviceAdapterV2 adapter;
        public DeviceConnectDialog dialog;
        /**
         * Set in createDialog from the display height in pixels; showDialog derives the vertical
         * offset from it.
         */
        public int screenHeight = 0;


        /**
         * Message 1 animates the joining label: each tick appends a dot, and once the text would
         * exceed the length N of the connecting string it drops three characters, so the length
         * cycles N-2, N-1, N (for N = 13: 11, 12, 13, 11). It reposts itself every 500 ms only
         * while the label is visible, so hiding the label or removing message 1 ends the loop.
         */
        @SuppressLint("HandlerLeak")
        public Handler animHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (binding.btnJoining.getVisibility() == View.VISIBLE) {
                            String s = binding.btnJoining.getText().toString() + ".";
                            if (s.length() <= context.getResources().getString(R.string.connecting).length()) {
                                binding.btnJoining.setText(s);
                            } else {
                                binding.btnJoining.setText(s.substring(0, s.length() - 3));
                            }
                            animHandler.sendEmptyMessageDelayed(1, 500);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Forwards adapter clicks only for positions inside the current device list and only when
         * a listener is set; out-of-range positions are dropped.
         */
        public MicDeviceAdapterV2.OnItemClickListenerV2 itemClickListener = new MicDeviceAdapterV2.OnItemClickListenerV2() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < devices.size() && position >= 0) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            }
        };

        /**
         * Picks the layout from the device count: exactly one shows the single view with its name
         * and resets the join button, more than one shows the list and stops the animation, zero
         * stops the animation and dismisses. Needs devices and binding to be non-null.
         */
        public final void refreshState() {
            if (devices.size() == 1) {
                binding.sigleLayout.setVisibility(View.VISIBLE);
                binding.multiLayout.setVisibility(View.GONE);

                // The title is the connecting text followed by the result of
                // StringUtils2.getUnderscoreSuffix on the Bluetooth device name.
                binding.singleTitle.setText(context.getString(R.string.connecting_device) + StringUtils2.getUnderscoreSuffix(devices.get(0).getBluetoothDevice().getName()));
                binding.btnJoin.setVisibility(View.VISIBLE);
                // Hiding the joining label also ends a running dot animation at its next tick,
                // since the handler only reposts while the label is visible.
                binding.btnJoining.setVisibility(View.GONE);
            } else if (devices.size() > 1) {
                binding.sigleLayout.setVisibility(View.GONE);
                binding.multiLayout.setVisibility(View.VISIBLE);
                animHandler.removeMessages(1);
            } else {
                animHandler.removeMessages(1);
                dismissDialog();
            }
        }

        /**
         * Builds a new dialog on every call and stores it; the adapter is created over whatever
         * list devices holds at this moment.
         */
        public DeviceConnectDialog createDialog() {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_multi_dtmic_connect_bottom, null, false);

            DeviceConnectDialog dialog = new DeviceConnectDialog(context);
            // Window features must be requested before content is set, so this has to precede
            // setContentView.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            int width = getScreenWidth(context);
            // The content is the full screen width and a fixed 248dp tall.
            int height = dpToPx(context, 248);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            dialog.setContentView(binding.getRoot(), params);

            dialog.setCanceledOnTouchOutside(false);
            // Neither back press nor an outside touch closes the panel; it closes only through
            // dismissDialog, via the back action or an empty device list.
            dialog.setCancelable(false);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

            initViews();
            this.dialog = dialog;
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            return dialog;
        }

        /**
         * Does nothing when no dialog exists or it is already hidden; otherwise stops the label
         * animation before closing so no further tick is queued.
         */
        public void dismissDialog() {
            if (dialog == null) {
                return;
            }
            if (!dialog.isShowing()) {
                return;
            }
            animHandler.removeMessages(1);
            dialog.dismiss();
        }

        /**
         * Delegates to the adapter, so createDialog must have run; returns the current dialog for
         * chaining.
         */
        public DeviceConnectDialog updateAdapter() {
            adapter.resetLoading();
            return dialog;
        }

        public boolean isDialogShowing() {
            if (dialog == null) {
                return false;
            }
            return dialog.isShowing();
        }

        /**
         * Call after the device list changes: it re-picks the layout, which may dismiss the panel,
         * then redraws the list.
         */
        public DeviceConnectDialog updateDevices() {
            refreshState();
            adapter.notifyDataSetChanged();
            return dialog;
        }

        @SuppressLint("ClickableViewAccessibility")
        public void initViews() {
            DebugLog.debugWithTag("DTmicMultiConnectDialog", "BleResponseDispatcher update");
            binding.actionBack.setOnClickListener(this::onCancelClick);

            // The listener hears onJoin first, then the join button is swapped for the joining
            // label and the dot animation starts after 500 ms.
            binding.btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onJoin();
                    }
                    binding.btnJoin.setVisibility(View.GONE);
                    binding.btnJoining.setVisibility(View.VISIBLE);
                    animHandler.sendEmptyMessageDelayed(1, 500);
                }
            });
            adapter = new MicDeviceAdapterV2(devices, itemClickListener);
            // The layout manager is given the application context rather than the dialog's
            // context.
            binding.deviceRecycleview.setLayoutManager(new LinearLayoutManager(BaseApp.getAppContext()));
            binding.deviceRecycleview.setAdapter(adapter);
        }

        /**
         * The back action notifies the listener before dismissing.
         */
        private void onCancelClick(View view) {
            if (listener != null) {
                listener.onCancel();
            }
            dismissDialog();
        }

        /**
         * Only replaces the Builder's field; returns dialog, which is null before createDialog or
         * showDialog has run.
         */
        public DeviceConnectDialog setDevices(List<BleDeviceEntity> devices) {
            this.devices = devices;
            return dialog;
        }

        public DeviceConnectDialog setListener(DeviceConnectDialog.DeviceActionListener listener) {
            this.listener = listener;
            return dialog;
        }

        /**
         * Creates the dialog on first use, then places it with top gravity at y = screenHeight -
         * 276dp, so the window's top sits 276dp above the screen bottom, leaving 28dp below the
         * 248dp content. Example: 2400px tall at density 3 gives 276dp = 828px and y = 1572.
         */
        public DeviceConnectDialog showDialog() {
            if (dialog == null) {
                dialog = createDialog();
            }
            int y = screenHeight - dpToPx(context, 276);
            DebugLog.debugWithTag("DTmicMultiConnectDialog", "show y:" + y + " heightMextrix:" + screenHeight);
            if (!dialog.isShowing()) {
                showAt(Gravity.TOP, 0, y);
            }
            return dialog;
        }

        /**
         * NO_GRAVITY is mapped to left-top so x and y count from that corner; width is forced to
         * match the parent, overriding the width set in createDialog. Nothing happens if the
         * dialog is already showing.
         */
        public DeviceConnectDialog showAt(int gravity, int x, int y) {
            if (dialog == null) {
                dialog = createDialog();
            }
            if (!dialog.isShowing()) {
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.gravity = gravity == Gravity.NO_GRAVITY ? Gravity.LEFT | Gravity.TOP : gravity;
                params.x = x;
                params.y = y;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setAttributes(params);
                // 设置显示动画
                dialogWindow.setWindowAnimations(R.style.PopupAnimationV2);
                dialog.show();
            }
            return dialog;
        }

        /**
         * Delegates to the adapter's startLoading for this position; needs createDialog to have
         * run.
         */
        public DeviceConnectDialog selectDevice(int position) {
            adapter.startLoading(position);
            return dialog;
        }
    }

    /**
     * Callbacks for the back action, the join button and taps on in-range list items.
     */
    public interface DeviceActionListener {
        void onCancel();

        void onJoin();

        void onItemClick(View view, int pos);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayWidth(context);
    }

    public static int dpToPx(Context context, float dp) {
        return convertDpToPx(context, dp);
    }

    /**
     * Adds 0.5 before truncating so positive values round to the nearest pixel: 276dp at density
     * 2.625 is 724.5, plus 0.5 gives 725.
     */
    public static int convertDpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns the display width in pixels from the resources' metrics.
     */
    public static int getDisplayWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        return dm.widthPixels;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }
}
