package constants;

/**
 * GATT services, characteristics and descriptor of the K1 receiver (and of its TX units): the main
 * service carries the JSON requests (write), their replies and device notifications (notify) and
 * the audio stream; the OTA service carries the 2831 chip's TLV frames; the 872 service carries the
 * F460/8008C firmware packets.
 */
public final class GattUuids {
    public static final String MAIN_SERVICE = "0000fe10-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_CHARACTERISTIC = "0000fe11-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY_CHARACTERISTIC = "0000fe12-0000-1000-8000-00805f9b34fb";
    public static final String AUDIO_CHARACTERISTIC = "0000fe13-0000-1000-8000-00805f9b34fb";
    public static final String OTA_SERVICE = "0000fe20-0000-1000-8000-00805f9b34fb";
    public static final String OTA_WRITE_CHARACTERISTIC = "0000fe21-0000-1000-8000-00805f9b34fb";
    public static final String OTA_NOTIFY_CHARACTERISTIC = "0000fe22-0000-1000-8000-00805f9b34fb";
    public static final String OTA_872_SERVICE = "0000fe30-0000-1000-8000-00805f9b34fb";
    public static final String F460_CHARACTERISTIC = "0000fe31-0000-1000-8000-00805f9b34fb";
    /** The standard client characteristic configuration descriptor. */
    public static final String CLIENT_CONFIG_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

    private GattUuids() {
    }
}
