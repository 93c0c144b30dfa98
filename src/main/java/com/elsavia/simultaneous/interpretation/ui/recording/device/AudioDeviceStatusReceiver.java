/*
 * Broadcast receiver that turns on Bluetooth SCO routing when an SCO connected state arrives. It
 * then notifies the callback for every broadcast it receives, including one with a null intent.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.device;

import app.util.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class AudioDeviceStatusReceiver extends BroadcastReceiver {
    public static final String TAG = AudioDeviceStatusReceiver.class.getSimpleName();
    public AudioManager audioManager;
    public StatusCallback callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = "";
        if (intent != null) {
            action = intent.getAction();
            // -1 is used when the extra is absent; only the connected state triggers any action
            // here.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                Logger.info("AudioDeviceManager", "state=" + state);
                // audioManager must be assigned before a connected broadcast arrives.
                audioManager.setBluetoothScoOn(true);
            }
        }
        Logger.info("Rowan", "onReceive-action=" + action);
        if (callback != null) {
            callback.onStatusChanged();
        }
    }

    public interface StatusCallback {
        void onStatusChanged();
    }
}
