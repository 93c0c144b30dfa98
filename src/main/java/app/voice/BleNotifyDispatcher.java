/*
 * Fans out device notifications from one BleController to any number of IBleNotifyListener
 * objects. bindController registers the shared dispatcher as the controller's handler for all
 * eighteen result types it implements. Each onStateChange overload then forwards its result to
 * every registered listener, in the order the listeners were added. Listeners join and leave
 * through addListener and removeListener. bindController replaces the list, so it must run before
 * addListener or earlier listeners are lost; release empties the list and drops the controller.
 */
package app.voice;

import com.sellelia.sdk.common.entity.IBleNotifyListener;
import com.sellelia.sdk.common.entity.device.AlreadyOTAModeResult;
import com.sellelia.sdk.common.entity.device.BatteryLevelResult;
import com.sellelia.sdk.common.entity.device.ChannelModeResult;
import com.sellelia.sdk.common.entity.device.ChargingStateResult;
import com.sellelia.sdk.common.entity.device.DevLogResult;
import com.sellelia.sdk.common.entity.device.LeAudioConnStatusResult;
import com.sellelia.sdk.common.entity.device.LeAudioMicGainResult;
import com.sellelia.sdk.common.entity.device.LeAudioRSSILevelResult;
import com.sellelia.sdk.common.entity.device.LeAudioSilenceStatusResult;
import com.sellelia.sdk.common.entity.device.PowerOffReasonResult;
import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.UpdateOATRetransferResult;
import com.sellelia.sdk.common.entity.device.UpdateOTACheckResult;
import com.sellelia.sdk.common.entity.device.UpdateOTAProgressResult;
import com.sellelia.sdk.common.entity.device.UpdateOTAReadyResult;
import com.sellelia.sdk.common.entity.device.VoiceModeResult;
import com.sellelia.sdk.common.entity.device.VoiceStatusResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.ble.log.LogUtil;
import controller.BleController;
import device2.AlreadyOtaModeListener;
import device2.BatteryLevelListener;
import device2.ChannelModeListener;
import device2.ChargingStateListener;
import device2.DevLogListener;
import device2.LeAudioConnStatusListener;
import device2.LeAudioMicGainListener;
import device2.LeAudioRssiListener;
import device2.LeAudioSilenceListener;
import device2.PowerOffReasonListener;
import device2.RxInOutStatusListener;
import device2.TxInOutStatusListener;
import device2.UpdateOtaCheckListener;
import device2.UpdateOtaProgressListener;
import device2.UpdateOtaReadyListener;
import device2.UpdateOtaRetransferListener;
import device2.VoiceModeListener;
import device2.VoiceStatusListener;

/**
 * It implements one listener interface per device result type, so the same object can be passed to
 * every controller setter in bindController; each interface is met by one onStateChange overload
 * below.
 */
public class BleNotifyDispatcher implements ChargingStateListener,
        BatteryLevelListener, ChannelModeListener,
        LeAudioConnStatusListener,
        LeAudioMicGainListener,
        LeAudioRssiListener, LeAudioSilenceListener,
        PowerOffReasonListener,
        VoiceModeListener,
        VoiceStatusListener,
        TxInOutStatusListener,
        RxInOutStatusListener,
        DevLogListener, AlreadyOtaModeListener,
        UpdateOtaCheckListener,
        UpdateOtaProgressListener,
        UpdateOtaReadyListener,
        UpdateOtaRetransferListener {

    /**
     * Used only by the charging-state dispatch, which logs each such result at error level.
     */
    public static final String TAG = "d";
    /**
     * Null until addListener or bindController creates it, and empty after release.
     */
    public List<IBleNotifyListener> listeners;
    /**
     * Controller last passed to bindController and set to null by release; no other method here
     * reads it.
     */
    public BleController controller;

    /**
     * The holder idiom: INSTANCE is built once, when the JVM first initializes the holder class on
     * first use. The constructor is still public, so other instances can be made, but getInstance
     * always returns this one.
     */
    public static class SingletonHolder {
        public static final BleNotifyDispatcher INSTANCE = new BleNotifyDispatcher();

        public static BleNotifyDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static BleNotifyDispatcher getInstance() {
        return SingletonHolder.getInstance();
    }

    public BleNotifyDispatcher() {
    }

    /**
     * Synchronized on the dispatcher and creates the list lazily. A listener already present,
     * compared with equals, is not added again, so calling this twice registers it once.
     */
    public synchronized void addListener(IBleNotifyListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Leaves an empty, non-null list, so later notifications reach no one instead of failing on a
     * null list. No controller setter is called here, so the controller still holds this
     * dispatcher as its listener.
     */
    public void release() {
        controller = null;
        if (listeners != null) {
            listeners.clear();
        }
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * The new empty list discards every listener added earlier. controller must be non-null,
     * because its eighteen setters are called at once. Calling this again with another controller
     * repeats the registration there and empties the list again.
     */
    public void bindController(BleController controller) {
        listeners = new CopyOnWriteArrayList<>();
        this.controller = controller;
        this.controller.setBatteryLevelListener(this);
        this.controller.setChannelModeListener(this);
        this.controller.setChargingStateListener(this);
        this.controller.setLeAudioConnStatusListener(this);
        this.controller.setLeAudioMicGainListener(this);
        this.controller.setLeAudioRssiListener(this);
        this.controller.setLeAudioSilenceListener(this);
        this.controller.setPowerOffReasonListener(this);
        this.controller.setVoiceModeListener(this);
        this.controller.setVoiceStatusListener(this);
        this.controller.setDevLogListener(this);
        this.controller.setAlreadyOtaModeListener(this);
        this.controller.setUpdateOtaCheckListener(this);
        this.controller.setUpdateOtaProgressListener(this);
        this.controller.setUpdateOtaReadyListener(this);
        this.controller.setUpdateOtaRetransferListener(this);
        this.controller.setTxInOutStatusListener(this);
        this.controller.setRxInOutStatusListener(this);
    }

    /**
     * Does nothing before the list exists, and removing an absent listener leaves the list
     * unchanged. This method and addListener lock the dispatcher, while the dispatch methods lock
     * the list object.
     */
    public synchronized void removeListener(IBleNotifyListener listener) {
        if (listeners == null) return;
        listeners.remove(listener);
    }

    @Override
    public void onStateChange(AlreadyOTAModeResult alreadyOTAModeResult) {
        // Every dispatch holds the list's monitor for the whole loop and calls listeners one after
        // another on the notifying thread. The loop walks a snapshot of the list, so listeners
        // added or removed meanwhile take effect from the next notification. The list must
        // be non-null, so dispatch only happens after bindController.
        synchronized (listeners) {
            // If a listener throws, the exception leaves this method and listeners later in the
            // list do not get this result.
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(alreadyOTAModeResult);
            }
        }
    }

    /**
     * Like every overload, this passes the same result reference to all listeners rather than a
     * copy for each.
     */
    @Override
    public void onStateChange(UpdateOTACheckResult updateOTACheckResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(updateOTACheckResult);
            }
        }
    }

    @Override
    public void onStateChange(UpdateOTAProgressResult updateOTAProgressResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(updateOTAProgressResult);
            }
        }
    }

    @Override
    public void onStateChange(UpdateOTAReadyResult updateOTAReadyResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(updateOTAReadyResult);
            }
        }
    }

    @Override
    public void onStateChange(UpdateOATRetransferResult updateOATRetransferResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(updateOATRetransferResult);
            }
        }
    }


    /**
     * Java picks the overload by the static type of the argument the controller passes, so each
     * result type reaches listeners through its own IBleNotifyListener method.
     */
    @Override
    public void onStateChange(RXInOutStatusResult rxInOutStatusResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(rxInOutStatusResult);
            }
        }
    }

    @Override
    public void onStateChange(TXInOutStatusResult txInOutStatusResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(txInOutStatusResult);
            }
        }
    }

    /**
     * Nothing is cached: a listener added after a battery notification learns the level only from
     * the next one.
     */
    @Override
    public void onStateChange(BatteryLevelResult batteryLevelResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(batteryLevelResult);
            }
        }
    }

    @Override
    public void onStateChange(ChannelModeResult channelModeResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(channelModeResult);
            }
        }
    }

    @Override
    public void onStateChange(ChargingStateResult chargingStateResult) {
        synchronized (listeners) {
            // The log runs before the loop and inside the lock, so every charging-state change is
            // logged even when no listener is registered.
            LogUtil.error(TAG, "onStateChange ChargingStateResult result=" + chargingStateResult);
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(chargingStateResult);
            }
        }
    }

    @Override
    public void onStateChange(DevLogResult devLogResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(devLogResult);
            }
        }
    }

    @Override
    public void onStateChange(LeAudioConnStatusResult leAudioConnStatusResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(leAudioConnStatusResult);
            }
        }
    }

    @Override
    public void onStateChange(LeAudioMicGainResult leAudioMicGainResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(leAudioMicGainResult);
            }
        }
    }

    @Override
    public void onStateChange(LeAudioRSSILevelResult leAudioRSSILevelResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(leAudioRSSILevelResult);
            }
        }
    }

    @Override
    public void onStateChange(LeAudioSilenceStatusResult leAudioSilenceStatusResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(leAudioSilenceStatusResult);
            }
        }
    }

    @Override
    public void onStateChange(PowerOffReasonResult powerOffReasonResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(powerOffReasonResult);
            }
        }
    }

    @Override
    public void onStateChange(VoiceModeResult voiceModeResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(voiceModeResult);
            }
        }
    }

    /**
     * Adding a result type needs its listener interface on the class, a setter call in
     * bindController and an overload here; without the setter call the controller never calls this
     * dispatcher for that type.
     */
    @Override
    public void onStateChange(VoiceStatusResult voiceStatusResult) {
        synchronized (listeners) {
            for (IBleNotifyListener listener : listeners) {
                listener.onStateChange(voiceStatusResult);
            }
        }
    }
}
