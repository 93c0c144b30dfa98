package listener;

/**
 * Hears the firmware-update state carried by the OTA broadcast (OtaBroadcastReceiver).
 */
public interface OtaListener {
    void onOtaStateChanged(int state);
}
