/*
 * Process-wide singleton that keeps the usable input and output devices, remembers the chosen
 * device of each kind, and sets AudioManager's mode, speakerphone and Bluetooth SCO state to match
 * the chosen pair. init fetches the AudioManager, registers a device callback on the main looper,
 * and runs a first scan that also applies routing. Later device additions or removals rescan and
 * notify registered AudioDeviceStatusListeners instead of switching devices themselves. The
 * internal-recording entry is a pseudo device: selecting it only raises a flag and leaves the
 * current input and the routing untouched. release empties the lists and listeners, clears the
 * flag, resets routing and unregisters the callback.
 */
package audiodevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util.Logger;

import collection.CollectionUtils;
import json.JsonUtils2;

import com.elsavia.simultaneous.interpretation.ui.recording.device.AudioDeviceEntity;

import java.util.ArrayList;
import java.util.List;

public class AudioDeviceManager implements AudioManager.OnAudioFocusChangeListener {
    public final static String TAG = AudioDeviceManager.class.getSimpleName();
    public AudioManager audioManager;
    /**
     * Set from a scan only when a built-in mic is found, so it stays null if no input's product
     * name equals Build.MODEL. In that case applyRouting does nothing.
     */
    public AudioDeviceEntity currentInput;
    /**
     * Rebuilt in place on every scan; callers holding this list see the change.
     */
    public final List<AudioDeviceEntity> inputDevices = new ArrayList<>();

    public AudioDeviceEntity currentOutput;
    public final List<AudioDeviceEntity> outputDevices = new ArrayList<>();
    /**
     * Cleared by both init and release, so any listener added before init is dropped.
     */
    final public List<AudioDeviceStatusListener> listeners = new ArrayList<>();

    /**
     * Delivers the platform device callbacks on the main thread, so the device lists are mutated
     * there.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean internalRecordingActive = false;
    /**
     * Additions and removals are handled the same way: a full rescan with notify set, where
     * listeners decide whether to switch.
     */
    public final AudioDeviceCallback deviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            AudioDeviceManager.this.refresh();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            AudioDeviceManager.this.refresh();
        }
    };

    public static AudioDeviceManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * A null listener or one already registered is ignored.
     */
    public void addAudioDeviceConnectedStatusChangeListener(AudioDeviceStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void reset() {
    }

    /**
     * Returns to normal mode with speakerphone and SCO off. From API 31 (S) it also clears any
     * communication device. applyRouting calls this at the start of every branch.
     */
    public final void resetAudioRouting() {
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                audioManager.clearCommunicationDevice();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final void updateDevices(boolean notify) {
        if (audioManager == null) {
            return;
        }

        AudioDeviceInfo[] inputDeviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        AudioDeviceInfo[] outputDeviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

        // The list must be cleared before scanDevices, because scanDevices appends straight into
        // the field lists.
        inputDevices.clear();
        boolean updateInput = false;
        AudioDeviceEntity scanInput = scanDevices(inputDeviceInfos, true);

        Logger.info(TAG, "输入设备列表：" + JsonUtils2.toJson(inputDevices));
        if (currentInput == null) {
            currentInput = scanInput;
        } else if (!inputDevices.contains(currentInput)) {
            updateInput = true;
            if (!notify) {
                currentInput = scanInput;
            }
        }

        outputDevices.clear();
        boolean updateOutput = false;
        AudioDeviceEntity scanOutput = scanDevices(outputDeviceInfos, false);
        Logger.info(TAG, "输出设备列表：" + JsonUtils2.toJson(outputDevices));
        if (currentOutput == null) {
            currentOutput = scanOutput;
        } else if (!outputDevices.contains(currentOutput)) {
            updateOutput = true;
            if (!notify) {
                currentOutput = scanOutput;
            }
        }
        if (notify) {
            for (AudioDeviceStatusListener listener : listeners) {
                if (listener != null) {
                    listener.refreshDevices();
                }
                if (updateInput && listener != null) {
                    listener.onActiveDeviceChanged(true, this.currentInput, scanInput);
                }
                if (updateOutput && listener != null) {
                    listener.onActiveDeviceChanged(false, this.currentOutput, scanOutput);
                }
            }
        } else {
            // Output is set before input. applyRouting returns early while either current device
            // is null, so only the second call can route once both are set. selectOutput(null) or
            // selectInput(null) just returns false.
            selectOutput(currentOutput);
            selectInput(currentInput);
        }
    }

    /**
     * Fills inputDevices or outputDevices in place and returns the built-in mic (input) or speaker
     * (output) entry, or null if none is found. A device whose product name equals Build.MODEL
     * counts as built-in. Only the first built-in mic or speaker is kept, at index 0, and other
     * built-in types are dropped. Bluetooth SCO goes only to inputs and A2DP only to outputs.
     * Wired and USB headsets go to whichever list is being scanned, and all other types are
     * skipped.
     */
    public final AudioDeviceEntity scanDevices(AudioDeviceInfo[] deviceInfos, boolean input) {
        AudioDeviceEntity result = null;
        if (CollectionUtils.isEmptyArray(deviceInfos)) {
            // For an empty or null array, this return also skips adding the internal-recording
            // entry, so the input list stays empty.
            return result;
        }

        boolean hasPhoneMic = false;
        boolean hasPhoneSpeaker = false;
        int bluetoothCount = 0, wiredCount = 0;
        for (AudioDeviceInfo deviceInfo : deviceInfos) {
            if (deviceInfo == null) {
                continue;
            }
            AudioDeviceEntity entity;
            int type = deviceInfo.getType();
            CharSequence product = deviceInfo.getProductName();
            if (TextUtils.equals(product, Build.MODEL)) {
                if (input) {
                    if (AudioDeviceInfo.TYPE_BUILTIN_MIC == type && !hasPhoneMic) {
                        entity = new AudioDeviceEntity(deviceInfo, "手机麦克风", "手机麦克风", 0);
                        inputDevices.add(0, entity);
                        hasPhoneMic = true;
                        result = entity;
                    }
                } else {
                    if (AudioDeviceInfo.TYPE_BUILTIN_SPEAKER == type && !hasPhoneSpeaker) {
                        entity = new AudioDeviceEntity(deviceInfo, "手机扬声器", "手机扬声器", 0);
                        outputDevices.add(0, entity);
                        hasPhoneSpeaker = true;
                        result = entity;
                    }
                }
            } else {
                switch (type) {
                    case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                    case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                        entity = new AudioDeviceEntity(deviceInfo, product, "蓝牙", bluetoothCount);
                        if (input) {
                            if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                                inputDevices.add(entity);
                            }
                        } else {
                            if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                                outputDevices.add(entity);
                            }
                        }
                        // The counter advances for both Bluetooth types even when an entry is not
                        // added. In an input scan listing A2DP then SCO, the SCO entry gets index
                        // 1.
                        bluetoothCount++;
                        break;
                    case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                        entity = new AudioDeviceEntity(deviceInfo, product, "有线", wiredCount);
                        if (input) {
                            inputDevices.add(entity);
                        } else {
                            outputDevices.add(entity);
                        }
                        wiredCount++;
                        break;
                    case AudioDeviceInfo.TYPE_USB_HEADSET:
                        // USB可以同时输入/输出
                        entity = new AudioDeviceEntity(deviceInfo, product, "USB", 0);
                        if (input) {
                            inputDevices.add(entity);
                        } else {
                            outputDevices.add(entity);
                        }
                        break;
                }
            }

        }
        // The internal-recording entry goes right after the phone mic, or first if there is none.
        // For example, [mic, Bluetooth, wired] becomes [mic, internal, Bluetooth, wired].
        if (input) {
            if (hasPhoneMic) {
                inputDevices.add(1, new AudioDeviceEntity("手机内部收音"));
            } else {
                inputDevices.add(0, new AudioDeviceEntity("手机内部收音"));
            }
        }
        return result;
    }

    /**
     * Reports the music stream volume, or 0 before init has obtained an AudioManager.
     */
    public int getVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public AudioDeviceEntity getCurrentInput() {
        return currentInput;
    }

    public List<AudioDeviceEntity> getInputDevices() {
        return inputDevices;
    }

    public AudioDeviceEntity getCurrentOutput() {
        return currentOutput;
    }

    public List<AudioDeviceEntity> getOutputDevices() {
        return outputDevices;
    }

    /**
     * Returns true as soon as any output entry has a wired, USB-headset or A2DP type, and false
     * for an empty list.
     */
    public boolean hasExternalOutputDevice() {
        if (CollectionUtils.isEmpty(outputDevices)) {
            return false;
        }
        for (AudioDeviceEntity device : outputDevices) {
            int type = device.getType();
            switch (type) {
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                    return true;
            }
        }
        return false;
    }

    /**
     * Expected to run once before use. Without an AudioManager, no callback is registered and
     * updateDevices returns at once, leaving both lists empty.
     */
    public void init(Context context) {
        listeners.clear();
        audioManager = context.getSystemService(AudioManager.class);
        if (audioManager != null) {
            audioManager.registerAudioDeviceCallback(deviceCallback, handler);
        }

        updateDevices(false);
    }

    /**
     * True only when the chosen input is SCO and the chosen output is A2DP.
     */
    public boolean isBluetoothConnected() {
        return isBluetoothInput() && isBluetoothOutput();
    }

    public boolean isBluetoothOutput() {
        if (currentOutput == null) {
            return false;
        }
        return currentOutput.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.info(TAG, "onAudioFocusChange focusChange=" + focusChange);
    }

    public boolean isBluetoothInput() {
        if (currentInput == null) {
            return false;
        }
        return currentInput.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
    }

    public boolean isInternalRecordingActive() {
        return this.internalRecordingActive;
    }

    /**
     * Runs from the device callback. It rescans and notifies listeners without changing the
     * selection or the routing.
     */
    public final void refresh() {
        updateDevices(true);
    }

    public void removeAudioDeviceConnectedStatusChangeListener(AudioDeviceStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Raises the flag without checking whether the internal-recording entry is in the input list.
     */
    public void enableInternalRecording() {
        this.internalRecordingActive = true;
    }

    /**
     * Does nothing until an AudioManager exists and both devices are chosen. Every branch resets
     * routing first, and only two cases then change it. A built-in mic with the built-in speaker
     * gets communication mode with speakerphone on. A Bluetooth SCO input, with any output, gets
     * SCO started. AudioManager exceptions are caught and printed, so a routing failure never
     * reaches selectInput or selectOutput.
     */
    public final void applyRouting() {
        if (audioManager == null || currentOutput == null || currentInput == null) {
            return;
        }

        int output = currentOutput.getType();
        int input = currentInput.getType();
        try {
            if (AudioDeviceInfo.TYPE_BUILTIN_MIC == input) {
                if (AudioDeviceInfo.TYPE_BUILTIN_SPEAKER == output) {
                    resetAudioRouting();
                    applyAudioMode(AudioDeviceInfo.TYPE_BUILTIN_MIC);
                } else if (output == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    resetAudioRouting();
                } else if (AudioDeviceInfo.TYPE_WIRED_HEADPHONES == output
                        || AudioDeviceInfo.TYPE_WIRED_HEADSET == output
                        || AudioDeviceInfo.TYPE_USB_HEADSET == output) {
                    resetAudioRouting();
                } else {
                    resetAudioRouting();
                }
            } else if (AudioDeviceInfo.TYPE_BLUETOOTH_SCO == input) {
                resetAudioRouting();
                applyAudioMode(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
            } else if (AudioDeviceInfo.TYPE_WIRED_HEADPHONES == input
                    || AudioDeviceInfo.TYPE_WIRED_HEADSET == input
                    || AudioDeviceInfo.TYPE_USB_HEADSET == input) {
                if (AudioDeviceInfo.TYPE_BUILTIN_SPEAKER == output) {
                    resetAudioRouting();
                } else if (output == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    resetAudioRouting();
                } else {
                    resetAudioRouting();
                }
            } else {
                resetAudioRouting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves currentInput and currentOutput set, so after a later init the rescan checks them
     * against the new lists instead of starting fresh.
     */
    public void release() {
        reset();
        this.internalRecordingActive = false;
        inputDevices.clear();
        outputDevices.clear();
        resetAudioRouting();

        listeners.clear();
        if (audioManager != null) {
            audioManager.unregisterAudioDeviceCallback(deviceCallback);
        }
    }

    /**
     * Only the built-in mic and Bluetooth SCO types change anything; any other type is ignored.
     */
    public final void applyAudioMode(int type) {
        if (audioManager == null) {
            return;
        }
        if (AudioDeviceInfo.TYPE_BUILTIN_MIC == type) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
        } else if (AudioDeviceInfo.TYPE_BLUETOOTH_SCO == type) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
    }

    /**
     * Rejects null or an entry that is not in the current input list. The internal-recording entry
     * only sets the flag, so currentInput keeps the previous real device and routing is left as it
     * was. A real input clears the flag and reapplies routing with the current output.
     */
    public boolean selectInput(AudioDeviceEntity entity) {
        if (entity == null || !inputDevices.contains(entity)) {
            return false;
        }
        if (entity.isInternalRecording()) {
            this.internalRecordingActive = true;
            return true;
        }
        this.currentInput = entity;
        this.internalRecordingActive = false;
        reset();
        applyRouting();
        return true;
    }

    /**
     * Leaves the internal-recording flag as it is; the adapter, not this method, blocks output
     * picks while that flag is set.
     */
    public boolean selectOutput(AudioDeviceEntity entity) {
        if (entity == null || !outputDevices.contains(entity)) {
            return false;
        }
        this.currentOutput = entity;
        applyRouting();
        return true;
    }

    /**
     * The instance is created when Holder is first initialised, on the first getInstance call, and
     * the JVM's class initialisation makes that creation happen once.
     */
    public static class Holder {
        public final static AudioDeviceManager INSTANCE = new AudioDeviceManager();

        public static AudioDeviceManager getInstance() {
            return INSTANCE;
        }
    }
}
