/*
 * Shows and hides the recording screen's floating overlay service for an activity, and relays the
 * overlay's button taps back to it. startFloating sends the activity's task to the back, starts
 * the service with the current sound-playing flag, and binds to it once. On connection, the
 * service's close, open-app and sound-toggle callbacks are routed into this object. isBound is the
 * shared state: it gates updateSoundStatus, prevents a second bind, and stopFloating clears it.
 * Sound-toggle taps from the overlay reach only the listener set through
 * setOnChangeSoundPlayStatusListener.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.floating;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.simultaneous.interpretation.ui.recording.SIRecordingActivity;

import java.util.Optional;

public class SIRecordingFloatingConnection implements ServiceConnection {
    public final AppCompatActivity activity;
    public boolean isBound = false;
    public SIRecordingFloatingService.OnChangeSoundPlayStatusListener soundStatusListener;


    public SIRecordingFloatingConnection(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only the in-process LocalBinder exposes the service object; any other binder is ignored
        // and no callbacks are wired.
        if (service instanceof SIRecordingFloatingService.LocalBinder) {
            SIRecordingFloatingService s = ((SIRecordingFloatingService.LocalBinder) service).getService();
            s.setOnClickCloseListener(this::onCloseRequested);
            s.setOnClickOpenAppListener(this::onOpenAppRequested);
            s.setOnChangeSoundPlayStatusListener(this::onSoundStatusChanged);

        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }


    // Closes the floating window and brings the recording screen back
    private void onOpenAppRequested() {
        onCloseRequested();
        launchMainActivity();
    }


    public void onCloseRequested() {
        stopFloating();
    }

    private void onSoundStatusChanged(boolean status) {
        // With no listener set, a toggle tap on the overlay is silently dropped.
        Optional.ofNullable(this.soundStatusListener).ifPresent(listener -> {
            listener.onStatusChanged(status);
        });
    }

    /**
     * Builds a launcher-style MAIN intent for the recording activity, so the task that
     * startFloating moved to the back comes to the front again.
     */
    public final void launchMainActivity() {
        ComponentName comp = new ComponentName(activity, SIRecordingActivity.class);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setComponent(comp);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activity.startActivity(intent);
    }

    public void updateSoundStatus(boolean isPlaying) {
        // The flag travels as a start intent, and the running service applies it in onStartCommand
        // to the icon and the GIF. Calls made before binding, or after stopFloating, do nothing.
        if (isBound) {
            Intent intent = new Intent(activity, SIRecordingFloatingService.class);
            intent.putExtra("soundPlayingStatusExxtra", isPlaying);
            activity.startService(intent);
        }
    }

    public void showFloating(boolean isSoundPlaying) {
        startFloating(isSoundPlaying);
    }

    public final void startFloating(boolean isSoundPlaying) {
        activity.moveTaskToBack(true);
        Intent intent = new Intent(activity, SIRecordingFloatingService.class);
        intent.putExtra("soundPlayingStatusExxtra", isSoundPlaying);
        activity.startService(intent);
        // startService runs on every call so the flag is always delivered, but binding happens
        // only once. isBound takes bindService's result, so a failed bind leaves it false and a
        // later call tries again.
        if (!isBound) {
            isBound = activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    public final void stopFloating() {
        if (isBound) {
            activity.unbindService(this);
        }
        // The service is stopped even when not bound. isBound is cleared afterwards, so later
        // updateSoundStatus calls are ignored until startFloating runs again.
        activity.stopService(new Intent(activity, SIRecordingFloatingService.class));
        isBound = false;
    }

    public void setOnChangeSoundPlayStatusListener(SIRecordingFloatingService.OnChangeSoundPlayStatusListener soundPlayStatusListener) {
        this.soundStatusListener = soundPlayStatusListener;
    }


}
