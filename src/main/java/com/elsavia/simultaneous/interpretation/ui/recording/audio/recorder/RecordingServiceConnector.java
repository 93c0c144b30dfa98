/*
 * Drives RecordingService from an Activity by sending command Intents through startService and
 * binding once to receive audio. Each public command builds an intent with RecordingIntentBuilder
 * that carries the current recordType and an operation code: 1 for bindAndStart, 2 for pause, 3
 * for stop, 4 for changeDevice and 5 for restart. On connection it installs a relay listener on
 * the service that forwards to whatever recordListener is set at callback time. withRecordInfo and
 * withRecordType must be called before the commands that read those values.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.util.Logger;

/**
 * 创建 RecordingService 的 Intent，来开启前台服务，并通过 ServiceConnection 实现录音数据回调。
 */
public class RecordingServiceConnector implements ServiceConnection {
    public final static String TAG = RecordingServiceConnector.class.getSimpleName();

    public final Activity activity;

    public AudioDataListener recordListener;
    /**
     * Tracks whether bindService succeeded; it decides whether to bind again, whether to unbind,
     * and whether changeDevice runs at all.
     */
    public boolean bound = false;
    public RecordingType recordType = RecordingType.NORMAL;

    public int resultCode;
    public Intent resultData;

    public RecordingServiceConnector(Activity activity) {
        this.activity = activity;
    }

    public RecordingServiceConnector withRecordInfo(int resultCode, Intent dataIntent) {
        this.resultCode = resultCode;
        this.resultData = dataIntent;
        return this;
    }

    public RecordingServiceConnector withRecordType(RecordingType recordType) {
        this.recordType = recordType;
        return this;
    }

    public void bindAndStart(){
        Intent intent = new RecordingIntents.RecordingIntentBuilder(recordType)
                .withInternalRecordInfo(resultCode, resultData)
                .withOperation(1)
                .createIntent(activity, RecordingService.class);
        // Binds only once. If bindService returns false, bound stays false and the next call tries
        // again. startService runs either way, so the command is sent even without a binding.
        if (!bound) {
            bound = activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }

        activity.startService(intent);
    }

    public void pauseRecording() {
        // Pause and stop leave out the record info, so the service receives no internal record
        // info extra for these commands.
        Intent intent = new RecordingIntents.RecordingIntentBuilder(recordType)
                .withOperation(2)
                .createIntent(activity, RecordingService.class);
        activity.startService(intent);
    }

    public void restartRecording() {
        Intent intent = new RecordingIntents.RecordingIntentBuilder(recordType)
                .withInternalRecordInfo(resultCode, resultData)
                .withOperation(5)
                .createIntent(activity, RecordingService.class);
        activity.startService(intent);
    }

    /**
     * Does nothing until a bind has succeeded. restartRecording has no such check.
     */
    public void changeDevice() {
        if (!bound) {
            return;
        }
        Intent intent = new RecordingIntents.RecordingIntentBuilder(recordType)
                .withInternalRecordInfo(resultCode, resultData)
                .withOperation(4)
                .createIntent(activity, RecordingService.class);
        activity.startService(intent);
    }

    public void stopRecording() {
        // first ask the service to stop recording
        Intent intent = new RecordingIntents.RecordingIntentBuilder(recordType)
                .withOperation(3)
                .createIntent(activity, RecordingService.class);
        // The stop command goes out before the unbind and stopService calls.
        activity.startService(intent);

        // then unbind service
        if (bound) {
            activity.unbindService(this);
            bound = false;
        }
        activity.stopService(new Intent(activity, RecordingService.class));
    }

    public void release() {
        // After this call resultData is null, so a later bindAndStart or restartRecording would
        // carry record info built from a null intent.
        stopRecording();
        bound = false;
        recordListener = null;
        resultData = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Binders of any other class are ignored, and no listener is installed for them.
        if (service instanceof RecordingBinder) {
            Logger.info(TAG, "onServiceConnected");
            ((RecordingBinder) service).getService().setOnRecordListener(new AudioDataListener() {
                @Override
                public void onAudioData(int size, byte[] data, long timestamp) {
                    // The field is read at each callback, so the listener can be swapped or
                    // cleared at any time; while it is null, audio and errors are dropped.
                    if (recordListener != null) {
                        recordListener.onAudioData(size, data, timestamp);
                    }
                }

                @Override
                public void onError(Throwable err) {
                    if (recordListener != null) {
                        recordListener.onError(err);
                    }
                }
            });
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Recording service has crashed or been killed
    }

    public void setOnRecordListener(AudioDataListener listener) {
        this.recordListener = listener;
    }
}
