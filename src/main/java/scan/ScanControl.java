package scan;

/**
 * 控制扫描的生命周期。
 */
public interface ScanControl {

    /**
     * 开始。
     */
    void start();

    /**
     * 停止。
     */
    void stop();

}
