/*
 * Presents BLE microphone devices using the item_mic_device_v2 row layout, and lets only one
 * connection attempt run at a time. Every row takes its state from its BleDeviceEntity plus the
 * adapter-wide connecting flag. The device being connected shows a spinner, a connected device
 * shows a connected label, and every other device shows the connect button, or the busy label
 * while any attempt is in progress. startLoading flags one device and sets connecting,
 * resetLoading clears both, and each redraws all rows. Connect clicks made while connecting is
 * true are dropped.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.hardware.BleDeviceEntity;
import com.elsavia.film.transformers.loadanim.LoadingAnimLayout;

import java.util.List;

import app.common.StringUtils2;
import app.log.DebugLog;
import sdk.ble.log.StringUtil;

public class MicDeviceAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<BleDeviceEntity> devices;
    public OnItemClickListenerV2 listener;
    /**
     * Set from the holder's adapter position on each accepted connect click, then handed to the
     * listener.
     */
    public int selectedPosition;// 选中的位置
    /**
     * The same flag gates clicks in the holder and picks between the connect button and the busy
     * label for idle rows.
     */
    public boolean connecting;//是否在连接中

    public MicDeviceAdapterV2(List<BleDeviceEntity> list, OnItemClickListenerV2 onItemclickListener) {
        this.listener = onItemclickListener;
        devices = list;
    }

    public interface OnItemClickListenerV2 {
        /**
         * 点击设备的连接按钮
         *
         * @param view     被点击的控件
         * @param position 当前位置
         */
        void onItemClick(View view, int position);

    }

    /**
     * 创建新View，被LayoutManager所调用
     *
     * @param viewGroup viewGroup
     * @param viewType  viewType
     * @return 返回一个Item视图布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mic_device_v2, viewGroup, false);
        return new DeviceViewHolderV2(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Turns off the loading flag on all devices so no spinner is left running. A null list skips
     * straight to the redraw.
     */
    public void resetLoading() {
        if (devices != null) {
            connecting = false;
            for (BleDeviceEntity device : devices) {
                device.setLoading(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Resets all loading flags first, then sets the one at position, so only one row spins.
     * position has to be a valid index into devices.
     */
    public void startLoading(int position) {
        if (devices != null) {
            connecting = true;
            for (BleDeviceEntity device : devices) {
                device.setLoading(false);
            }
            devices.get(position).setLoading(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (devices != null) {
            return devices.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (devices == null) {
            return;
        }
        DeviceViewHolderV2 viewHolder = (DeviceViewHolderV2) holder;

        // The text comes from StringUtils2.getUnderscoreSuffix applied to the Bluetooth device
        // name. When StringUtil.isEmpty reports it empty, blank text is written so a recycled row
        // drops its old name.
        String name = StringUtils2.getUnderscoreSuffix(devices.get(position).getBluetoothDevice().getName());
        if (!StringUtil.isEmpty(name)) {
            viewHolder.nameView.setText(name);
        } else {
            viewHolder.nameView.setText("");
        }
        // The loading state wins over connected, because it is tested first.
        if (devices.get(position).isLoading()) {
            viewHolder.loadingView.setVisibility(View.VISIBLE);
            viewHolder.connectButton.setVisibility(View.GONE);
            viewHolder.connectedView.setVisibility(View.GONE);
            viewHolder.busyView.setVisibility(View.GONE);
            viewHolder.loadingView.setProgressWheelBarColor(ContextCompat.getColor(BaseApp.getAppContext(), R.color.loading_wheel_bar));
            viewHolder.loadingView.setProgressWheelRimColor(ContextCompat.getColor(BaseApp.getAppContext(), R.color.loading_wheel_rim));
            viewHolder.loadingView.startAnim();
        } else if (devices.get(position).isConnected()) {
            viewHolder.connectButton.setVisibility(View.GONE);
            viewHolder.loadingView.setVisibility(View.GONE);
            viewHolder.busyView.setVisibility(View.GONE);
            viewHolder.connectedView.setVisibility(View.VISIBLE);
            viewHolder.loadingView.setIsShow(false);
        } else {
            // Idle devices show the busy label instead of the connect button while another
            // device's attempt is running.
            if (connecting) {
                viewHolder.busyView.setVisibility(View.VISIBLE);
                viewHolder.connectButton.setVisibility(View.GONE);
            } else {
                viewHolder.connectButton.setVisibility(View.VISIBLE);
                viewHolder.busyView.setVisibility(View.GONE);
            }
            viewHolder.loadingView.setVisibility(View.GONE);
            viewHolder.connectedView.setVisibility(View.GONE);
            viewHolder.loadingView.setIsShow(false);
        }
    }

    /**
     * Hooks itself up as the connect button's click handler once, when the row is created, so
     * binds never stack handlers.
     */
    public class DeviceViewHolderV2 extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;//设备名
        public Button connectButton;//连接按钮
        public LoadingAnimLayout loadingView;//加载动画
        public TextView connectedView;//已连接
        public TextView busyView;//忙

        public DeviceViewHolderV2(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            connectButton = itemView.findViewById(R.id.btn_connect);
            loadingView = itemView.findViewById(R.id.lv_load);
            connectedView = itemView.findViewById(R.id.tv_connected);
            busyView = itemView.findViewById(R.id.tv_busy);
            connectButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_connect) {
                // Because connecting is read when the button is clicked, clicks are refused from
                // the moment startLoading runs, before the rows redraw.
                if (connecting) {
                    DebugLog.debugWithTag("DTmicDeviceAdapter", "other connect is running, return");
                    return;
                }
                // getAdapterPosition reflects where the row sits in the adapter now, not the
                // position it was bound with.
                selectedPosition = getAdapterPosition();
                listener.onItemClick(view, selectedPosition);
            }

        }
    }
}
