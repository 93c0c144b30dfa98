/*
 * Receives connection changes as connected true or false.
 */
package device.listener;

/**
 * 蓝牙连接状态回调接口
 * 用于蓝牙连接/断开事件通知
 */
public interface ConnectionStateListener {
    void onStateChanged(boolean connected);
}
