package device;

import com.elsavia.film.hardware.ControlStatus;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;

/**
 * Callbacks for device status, device info and control status messages. Each gives the device MAC
 * and a message token, and control callbacks also give a status code.
 */
public interface DeviceListener {

    void onDeviceStatus(String mac, String token, DeviceStatus deviceStatus);

    void onDeviceInfo(String mac, String token, DeviceInfo deviceStatus);

    void onControlStatus(int control_state, String xmlns, String mac, ControlStatus controlStatus);

    void onDeviceInfoUpdated(String mac, String token, DeviceInfo deviceStatus);

    void onControlStatusChanged(int newStatus, String macAd, String msgToken, ControlStatus cs);

    void onControlStatusError(int newStatus, String macAd, String msgToken, ControlStatus cs);

    void onDeviceStatusUpdated(String mac, String token, DeviceStatus ds);

    void onDeviceStatusChanged(String mac, String msgToken, DeviceStatus ds);

    void onDeviceInfoChanged(String mac, String token, DeviceInfo deviceStatus);
}
