/*
 * Lists nearby BLE microphone devices and lets the user start a connection to one device at a
 * time. Each row is drawn from its BleDeviceEntity and the adapter-wide connecting flag, in one of
 * three states. The device being connected shows a spinning loading view, a connected device shows
 * a connected label, and any other device shows either the connect button or, while any connection
 * is in progress, a busy label. startLoading marks one device as loading and sets connecting;
 * resetLoading clears both. Each of them refreshes every row. While connecting is true,
 * connect-button clicks are ignored.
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

public class MicDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<BleDeviceEntity> devices;
    public OnItemClickListener listener;
    /**
     * Written on each accepted connect click with the holder's current adapter position, then
     * passed to the listener.
     */
    public int selectedPosition;// 选中的位置
    /**
     * Shared by every row: it blocks new connect clicks, and it turns the button of each idle row
     * into the busy label.
     */
    public boolean connecting;//是否在连接中

    public MicDeviceAdapter(List<BleDeviceEntity> list, OnItemClickListener onItemclickListener) {
        this.listener = onItemclickListener;
        devices = list;
    }

    public interface OnItemClickListener {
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mic_device, viewGroup, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Clears the loading flag on every device so no row keeps spinning. When the list is null,
     * only the refresh runs.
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
     * Clears every loading flag before setting the one at position, so at most one device shows
     * the spinner. position must be a valid index into devices.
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
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;

        // Shows the result of StringUtils2.getUnderscoreSuffix on the Bluetooth device name. An
        // empty result is written as blank text, so a recycled row does not keep an older name.
        String name = StringUtils2.getUnderscoreSuffix(devices.get(position).getBluetoothDevice().getName());
        if (!StringUtils2.isEmpty(name)) {
            viewHolder.nameView.setText(name);
        } else {
            viewHolder.nameView.setText("");
        }
        // Loading is checked before connected, so a device flagged both ways shows the spinner.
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
            // A device that is neither loading nor connected shows the busy label while another
            // device is being connected, so no second attempt can start from this row.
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
     * Registers itself as the connect button's click handler once, when the row is created, so
     * rebinding never adds more handlers.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;//设备名
        public Button connectButton;//连接按钮
        public LoadingAnimLayout loadingView;//加载动画
        public TextView connectedView;//已连接
        public TextView busyView;//忙

        public DeviceViewHolder(View itemView) {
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
                // connecting is read at click time, so the button stops working as soon as
                // startLoading runs, even before the rows are redrawn.
                if (connecting) {
                    DebugLog.debugWithTag("DTmicDeviceAdapter", "other connect is running, return");
                    return;
                }
                // getAdapterPosition gives the row's current place in the adapter rather than the
                // position it was bound with.
                selectedPosition = getAdapterPosition();
                listener.onItemClick(view, selectedPosition);
            }

        }
    }
}
