package device;

import com.elsavia.film.hardware.ControlStatus;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;

/**
 * Callbacks for device status, device info and control results of RX, TX1 and TX2. Each gives the
 * result code and message, and control callbacks first give the device or channel they answer.
 */
public interface DeviceListener {

    void onTx1Status(String errCode, String errMsg, DeviceStatus status);

    void onRxInfo(String errCode, String errMsg, DeviceInfo info);

    void onAudioGainResult(int dev, String errCode, String errMsg, ControlStatus status);

    void onTx2Info(String errCode, String errMsg, DeviceInfo info);

    void onAudioBackupResult(int dev, String errCode, String errMsg, ControlStatus status);

    void onAudioSpaceClearResult(int dev, String errCode, String errMsg, ControlStatus status);

    void onRxStatus(String errCode, String errMsg, DeviceStatus status);

    void onTx2Status(String errCode, String errMsg, DeviceStatus status);

    void onTx1Info(String errCode, String errMsg, DeviceInfo info);
}
