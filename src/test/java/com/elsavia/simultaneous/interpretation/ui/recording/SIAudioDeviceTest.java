package com.elsavia.simultaneous.interpretation.ui.recording;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPort;

import com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder.RecordingType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import java.lang.reflect.Field;
import java.util.List;

import audiodevice.AudioDeviceDialog;
import audiodevice.AudioDeviceManager;
import recording.ui.InternalRecordingDialog;
import stub.StubServer;

/**
 * J4: the audio device dialog switches the microphone the service records from, and internal audio
 * after the screen-capture consent (Robolectric keeps no preferred device, so the switch shows in
 * the device manager and in the recording going on).
 */
@RunWith(RobolectricTestRunner.class)
public class SIAudioDeviceTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** A device of this type and product name (Robolectric's devices all carry the phone model's name). */
    private static AudioDeviceInfo device(int type, String name) throws ReflectiveOperationException {
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        Field field = AudioPort.class.getDeclaredField("mName");
        field.setAccessible(true);
        field.set(device.getPort(), name);
        return device;
    }

    @Test
    public void chosenInputDeviceFeedsTheRecorderAndInternalAudioAsksFirst() throws Exception {
        AudioDeviceInfo headset = device(AudioDeviceInfo.TYPE_WIRED_HEADSET, "Headset");
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        shadowOf(audio).setInputDevices(List.of(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_MIC).build(), headset));
        shadowOf(audio).setOutputDevices(List.of(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        SIScreen screen = SIScreen.open(3600);
        SIRecordingActivity activity = screen.activity;
        screen.waitFor(() -> screen.text(activity.binding.subtitleOriginalText).contains("第1秒"));

        activity.binding.soundSettingsIcon.performClick();
        AudioDeviceDialog devices = screen.dialog(AudioDeviceDialog.class);
        screen.clickRow(devices.binding.inputRecyclerView, "Headset");
        screen.waitFor(() -> AudioDeviceManager.getInstance().getCurrentInput().getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET);
        // the service restarts the microphone on the chosen device and the session goes on; the
        // list refuses a second switch within 2 s
        screen.waitFor(() -> screen.text(activity.binding.subtitleOriginalText).contains("第5秒"));

        activity.binding.soundSettingsIcon.performClick();
        screen.clickRow(screen.dialog(AudioDeviceDialog.class).binding.inputRecyclerView, "手机内部收音");
        screen.dialog(InternalRecordingDialog.class).binding.confirmButton.performClick();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());
        screen.waitFor(() -> screen.recorder.get().recordMode == RecordingType.INTERNAL);
        assertTrue(AudioDeviceManager.getInstance().isInternalRecordingActive());
        screen.close();
    }
}
