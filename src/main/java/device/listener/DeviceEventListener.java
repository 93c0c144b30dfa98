package device.listener;

import com.elsavia.film.hardware.DeviceInfo;

/**
 * 设备状态回调接口
 * 用于 RX/TX1/TX2 设备状态、信息、通道事件通知
 * 使用 Java 8 default 方法支持选择性重写
 */
public interface DeviceEventListener {

    /**
     * 设备状态变化
     */
    default void onDeviceStatusChanged(ChannelRole channelRole, int chargeStatus, int batLevel) {
    }

    /**
     * 设备信息变化
     */
    default void onDeviceInfoChanged(ChannelRole channelRole, DeviceInfo deviceInfo) {
    }

    /**
     * 通道连接状态变化
     */
    default void onChannelStatus(ChannelRole channelRole, int status) {
    }
}
