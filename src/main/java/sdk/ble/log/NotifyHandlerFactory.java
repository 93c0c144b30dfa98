/*
 * Turns a numeric notify event type into a new handler instance for that event. Each call builds a
 * fresh object, so handlers are not shared between calls. Only the codes listed in the switch
 * produce a handler; any other value returns null, so callers must check before using the result.
 */
package sdk.ble.log;

import com.sellelia.sdk.ble.handler.device.handler.AbsNotifyHandler;
import com.sellelia.sdk.ble.handler.device.handler.AlreadyOTAModeHandler;
import com.sellelia.sdk.ble.handler.device.handler.BatteryLevelHandler;
import com.sellelia.sdk.ble.handler.device.handler.ChannelModeHandler;
import com.sellelia.sdk.ble.handler.device.handler.ChargingStateHandler;
import com.sellelia.sdk.ble.handler.device.handler.DevLogHandler;
import com.sellelia.sdk.ble.handler.device.handler.DevReTransferHandler;
import com.sellelia.sdk.ble.handler.device.handler.LeAudioConnStatusHandler;
import com.sellelia.sdk.ble.handler.device.handler.LeAudioMicGainHandler;
import com.sellelia.sdk.ble.handler.device.handler.LeAudioRSSILevelHandler;
import com.sellelia.sdk.ble.handler.device.handler.LeAudioSilenceStatusHandler;
import com.sellelia.sdk.ble.handler.device.handler.PowerOffReasonHandler;
import com.sellelia.sdk.ble.handler.device.handler.RXInOutStatusHandler;
import com.sellelia.sdk.ble.handler.device.handler.TXInOutStatusHandler;
import com.sellelia.sdk.ble.handler.device.handler.UpdateOTACheckHandler;
import com.sellelia.sdk.ble.handler.device.handler.UpdateOTAProgressHandler;
import com.sellelia.sdk.ble.handler.device.handler.UpdateOTAReadyHandler;
import com.sellelia.sdk.ble.handler.device.handler.VoiceModeHandler;
import com.sellelia.sdk.ble.handler.device.handler.VoiceStatusHandler;

/**
 * Notify 事件工厂
 *******************
 */
public class NotifyHandlerFactory {
    public static AbsNotifyHandler createHandler(int eventType) {
        // Stays null for unmatched codes, because the switch has no default branch.
        AbsNotifyHandler notifyHandler = null;
        switch (eventType) {
            // Each code maps to exactly one handler class, and the codes run in unbroken sequence.
            case 61001: notifyHandler = new ChargingStateHandler(); break;
             // 电池电量
            case 61002: notifyHandler = new BatteryLevelHandler(); break;
             //(lea)连接状态
            case 61003: notifyHandler = new LeAudioConnStatusHandler(); break;
            case 61004: notifyHandler = new LeAudioRSSILevelHandler(); break;
            case 61005: notifyHandler = new LeAudioSilenceStatusHandler(); break;
            case 61006: notifyHandler = new LeAudioMicGainHandler(); break;
            case 61007: notifyHandler = new VoiceModeHandler(); break;
            case 61008: notifyHandler = new VoiceStatusHandler(); break;
            case 61009: notifyHandler = new ChannelModeHandler(); break;
            case 61010: notifyHandler = new PowerOffReasonHandler(); break;
            case 61011: notifyHandler = new AlreadyOTAModeHandler(); break;
            case 61012: notifyHandler = new UpdateOTAReadyHandler(); break;
            case 61013: notifyHandler = new UpdateOTAProgressHandler(); break;
            case 61014: notifyHandler = new UpdateOTACheckHandler(); break;
            case 61015: notifyHandler = new DevLogHandler(); break;
            case 61016: notifyHandler = new DevReTransferHandler(); break;
            case 61017: notifyHandler = new TXInOutStatusHandler(); break;
            // Last mapped code; a value outside the listed codes skips every case.
            case 61018: notifyHandler = new RXInOutStatusHandler(); break;
        }
        // The caller owns the new handler; null means no handler exists for the event type.
        return notifyHandler;
    }
}
