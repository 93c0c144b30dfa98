package device.listener;

/**
 * 设备固件更新对话框监听器接口
 */
public interface UpdateDialogListener {
    /**
     * 用户取消更新
     */
    void onCancel();

    /**
     * 用户确认更新
     */
    void onEnsureUpdate();
}
