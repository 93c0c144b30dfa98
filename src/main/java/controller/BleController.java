/*
 * Turns each command method call into one numbered request: the method passes an opt code and
 * key/value pairs to send, which stamps a fresh optNum, encodes the map with PacketEncoder and
 * queues it with its callback on the BleRequestManager singleton. The listener setters and reset
 * act only on that same manager, so this class holds no connection state beyond its request
 * counter.
 */
package controller;

import app.ble.BleRequestManager;
import app.packet.PacketEncoder;

import com.sellelia.sdk.common.entity.RequestParam;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import device2.AlreadyOtaModeListener;
import device2.BatteryLevelListener;
import device2.ChannelModeListener;
import device2.ChargingStateListener;
import device2.DevLogListener;
import device2.DevReTransferListener;
import device2.LeAudioConnStatusListener;
import device2.LeAudioMicGainListener;
import device2.LeAudioRssiListener;
import device2.LeAudioSilenceListener;
import device2.PowerOffReasonListener;
import device2.ResultCallback;
import device2.RxInOutStatusListener;
import device2.TxInOutStatusListener;
import device2.UpdateOtaCheckListener;
import device2.UpdateOtaProgressListener;
import device2.UpdateOtaReadyListener;
import device2.UpdateOtaRetransferListener;
import device2.VoiceModeListener;
import device2.VoiceStatusListener;

/**
 * The K1 command layer. Each command is one JSON request {"opt": code, "optNum": n, ...} ending in
 * NUL (PacketEncoder), queued on BleRequestManager; the device answers with the same optNum, and
 * its unsolicited notifications (optNum 0, opt 61001 to 61018) go to the listeners set here.
 */
public class BleController {
    /**
     * Request codes run 62001 to 62017 in steps of one, and each is used by exactly one command
     * method below.
     */
    public static final int OPT_QUERY_INFO = 62001;
    public static final int OPT_INQUIRE_STATUS = 62002;
    public static final int OPT_QUERY_VERSION = 62003;
    public static final int OPT_QUERY_BATTERY = 62004;
    public static final int OPT_READ_PARAM = 62005;
    public static final int OPT_SET_PARAM = 62006;
    public static final int OPT_SET_OPTION = 62007;
    public static final int OPT_QUERY_VALUE = 62008;
    public static final int OPT_QUERY_RANGE = 62009;
    public static final int OPT_SEND_FILE = 62010;
    public static final int OPT_START_TASK = 62011;
    public static final int OPT_QUERY_TASK = 62012;
    public static final int OPT_CANCEL_TASK = 62013;
    public static final int OPT_QUERY_RESULT = 62014;
    public static final int OPT_QUERY_SETTING = 62015;
    public static final int OPT_SEND_BATCH = 62016;
    public static final int OPT_CLEAR_SPACE = 62017;

    /** optNum 0 marks a device notification, so request numbers start at 1. */
    private final AtomicInteger optNum = new AtomicInteger();

    /**
     * Taken once per instance from the singleton, so every BleController queues on the same
     * manager and sets the same listener slots.
     */
    private final BleRequestManager requestManager = BleRequestManager.getInstance();

    /**
     * Builds the packet map in insertion order; for example send(62006, cb, "code", 3, "data", 1)
     * with the counter at 3 fills opt 62006, optNum 4, code 3, data 1 in that order.
     */
    private void send(int opt, ResultCallback callback, Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // The number is drawn before anything is queued, and incrementAndGet gives two threads
        // calling send at once on this instance different numbers.
        int num = optNum.incrementAndGet();
        map.put("opt", opt);
        map.put("optNum", num);
        // Reads keyValues as key, value pairs; the i + 1 bound skips a trailing key with no value,
        // keys must be Strings or the cast throws, and a later duplicate key overwrites the
        // earlier value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        // The same num goes into the packet and into RequestParam, which lets the manager pair the
        // device's reply with this callback.
        requestManager.sendRequest(new RequestParam.Builder()
                .param(PacketEncoder.toJsonPacket(map))
                .optNum(num)
                .callback(callback)
                .build());
    }

    public void queryK1Info(ResultCallback callback) {
        send(OPT_QUERY_INFO, callback);
    }

    public void inquireStatus(int dev, ResultCallback callback) {
        send(OPT_INQUIRE_STATUS, callback, "dev", dev);
    }

    /**
     * dev is boxed here and may be null; send puts a null value into the map unchanged.
     */
    public void queryK1Version(Integer dev, ResultCallback callback) {
        send(OPT_QUERY_VERSION, callback, "dev", dev);
    }

    public void queryK1Battery(Integer dev, ResultCallback callback) {
        send(OPT_QUERY_BATTERY, callback, "dev", dev);
    }

    public void readK1Param(Integer code, ResultCallback callback) {
        send(OPT_READ_PARAM, callback, "code", code);
    }

    /**
     * Both values go in one request under the keys code and data; readK1Param uses the same code
     * key, so a read and a set of one parameter name it the same way.
     */
    public void setK1Param(Integer code, Integer data, ResultCallback callback) {
        send(OPT_SET_PARAM, callback, "code", code, "data", data);
    }

    /**
     * The argument optionFlag goes out under the shorter key flag.
     */
    public void setK1Option(Integer id, Integer optionFlag, ResultCallback callback) {
        send(OPT_SET_OPTION, callback, "id", id, "flag", optionFlag);
    }

    public void queryK1Value(int dev, ResultCallback callback) {
        send(OPT_QUERY_VALUE, callback, "dev", dev);
    }

    public void queryK1Range(int dev, int range, ResultCallback callback) {
        send(OPT_QUERY_RANGE, callback, "dev", dev, "range", range);
    }

    public void sendK1File(int dev, String path, ResultCallback callback) {
        send(OPT_SEND_FILE, callback, "dev", dev, "path", path);
    }

    /**
     * fileSize goes out under the key size, alongside dev and type.
     */
    public void startK1Task(Integer dev, Integer type, Integer fileSize, ResultCallback callback) {
        send(OPT_START_TASK, callback, "dev", dev, "type", type, "size", fileSize);
    }

    public void queryK1Task(Integer dev, ResultCallback callback) {
        send(OPT_QUERY_TASK, callback, "dev", dev);
    }

    public void cancelK1Task(Integer dev, ResultCallback callback) {
        send(OPT_CANCEL_TASK, callback, "dev", dev);
    }

    public void queryK1Result(Integer dev, ResultCallback callback) {
        send(OPT_QUERY_RESULT, callback, "dev", dev);
    }

    public void queryK1Setting(int dev, ResultCallback callback) {
        send(OPT_QUERY_SETTING, callback, "dev", dev);
    }

    /**
     * Arrays.asList wraps the array as a List view without copying, and it goes out under the
     * single key list; a null array throws NullPointerException here.
     */
    public void sendK1Batch(Integer[] deviceIds, ResultCallback callback) {
        send(OPT_SEND_BATCH, callback, "list", Arrays.asList(deviceIds));
    }

    public void clearAudioSpace(int dev, ResultCallback callback) {
        send(OPT_CLEAR_SPACE, callback, "dev", dev);
    }

    /**
     * Forgets the requests still waiting for a reply, as after a disconnect.
     */
    public void reset() {
        // Pending callbacks are dropped first, then the timeout filter map is cleared; the optNum
        // counter is not reset, so numbers keep rising across reconnects.
        requestManager.cancelPendingRequests();
        requestManager.clearTimeoutFilterMap();
    }

    /**
     * Each setter hands the listener straight to the shared manager; this class keeps no copy, so
     * the manager decides when and on which thread it is called.
     */
    public void setAlreadyOtaModeListener(AlreadyOtaModeListener listener) {
        requestManager.setAlreadyOtaModeListener(listener);
    }

    public void setBatteryLevelListener(BatteryLevelListener listener) {
        requestManager.setBatteryLevelListener(listener);
    }

    public void setChannelModeListener(ChannelModeListener listener) {
        requestManager.setChannelModeListener(listener);
    }

    public void setChargingStateListener(ChargingStateListener listener) {
        requestManager.setChargingStateListener(listener);
    }

    public void setDevLogListener(DevLogListener listener) {
        requestManager.setDevLogListener(listener);
    }

    public void setDevReTransferListener(DevReTransferListener listener) {
        requestManager.setDevReTransferListener(listener);
    }

    public void setLeAudioConnStatusListener(LeAudioConnStatusListener listener) {
        requestManager.setLeAudioConnStatusListener(listener);
    }

    public void setLeAudioMicGainListener(LeAudioMicGainListener listener) {
        requestManager.setLeAudioMicGainListener(listener);
    }

    /**
     * Here and in setLeAudioSilenceListener the manager's method names differ from this class's
     * (RssiLevel, SilenceStatus).
     */
    public void setLeAudioRssiListener(LeAudioRssiListener listener) {
        requestManager.setLeAudioRssiLevelListener(listener);
    }

    public void setLeAudioSilenceListener(LeAudioSilenceListener listener) {
        requestManager.setLeAudioSilenceStatusListener(listener);
    }

    public void setPowerOffReasonListener(PowerOffReasonListener listener) {
        requestManager.setPowerOffReasonListener(listener);
    }

    public void setRxInOutStatusListener(RxInOutStatusListener listener) {
        requestManager.setRxInOutStatusListener(listener);
    }

    public void setTxInOutStatusListener(TxInOutStatusListener listener) {
        requestManager.setTxInOutStatusListener(listener);
    }

    public void setUpdateOtaCheckListener(UpdateOtaCheckListener listener) {
        requestManager.setUpdateOtaCheckListener(listener);
    }

    public void setUpdateOtaProgressListener(UpdateOtaProgressListener listener) {
        requestManager.setUpdateOtaProgressListener(listener);
    }

    public void setUpdateOtaReadyListener(UpdateOtaReadyListener listener) {
        requestManager.setUpdateOtaReadyListener(listener);
    }

    public void setUpdateOtaRetransferListener(UpdateOtaRetransferListener listener) {
        requestManager.setUpdateOtaRetransferListener(listener);
    }

    /**
     * Voice mode and voice status have separate listeners, so a screen watching both must set
     * each.
     */
    public void setVoiceModeListener(VoiceModeListener listener) {
        requestManager.setVoiceModeListener(listener);
    }

    public void setVoiceStatusListener(VoiceStatusListener listener) {
        requestManager.setVoiceStatusListener(listener);
    }
}
