package scan;

/**
 * 控制闪光灯。
 */
public interface TorchControl {

    /**
     * 获取是否打开手电筒。
     *
     * @return boolean
     */
    boolean isTorchOn();

    /**
     * 设置手电筒开关。
     *
     * @param on 是否打开
     */
    void setTorch(boolean on);
}
