package com.elsavia.simultaneous.interpretation.ui.recording;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder.RecordingService;
import com.elsavia.simultaneous.interpretation.ui.recording.floating.SIRecordingFloatingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.account.AccountManager2;
import app.contract.RecordingContract;
import stub.AccountEndpoints;
import stub.SIEndpoints;
import stub.StubServer;

/**
 * Opens the live SI screen the way the home screen's "start SI" button does (RecordingContract's
 * intent), against the stub server. Robolectric hosts the services: the screen's binds reach the
 * real RecordingService and SIRecordingFloatingService, and the start commands the app sends are
 * handed to them. The microphone (Robolectric's AudioRecord) plays a 440 Hz tone in real
 * time. Frames run only when the test moves the clock (Choreographer paused): 20 ms a step of
 * waitFor, since the capture animation repeats for as long as the screen records.
 */
final class SIScreen {
    final Application app = RuntimeEnvironment.getApplication();
    final SIEndpoints server = StubServer.start().endpoints(SIEndpoints.class);
    final ServiceController<RecordingService> recorder = Robolectric.buildService(RecordingService.class);
    final ServiceController<SIRecordingFloatingService> floating = Robolectric.buildService(SIRecordingFloatingService.class);
    ActivityController<SIRecordingActivity> controller;
    SIRecordingActivity activity;

    /** A logged-in user with a fresh account of this much time, the app config loaded, and the screen opened. */
    static SIScreen open(long accountSeconds) {
        return openWith(account -> account.remainingSeconds = accountSeconds);
    }

    /** The same with the account set up by the test. */
    static SIScreen openWith(Consumer<SIEndpoints.Account> accountSetup) {
        return openWith(accountSetup, new RecordingContract().createIntent(RuntimeEnvironment.getApplication(), null));
    }

    /** The same with the screen opened by this intent. */
    static SIScreen openWith(Consumer<SIEndpoints.Account> accountSetup, Intent intent) {
        ShadowChoreographer.setPaused(true);
        logIn();
        SIScreen screen = new SIScreen();
        screen.server.accounts.clear();
        screen.server.transcriptActions.clear();
        screen.server.sessions.clear();
        accountSetup.accept(screen.account());
        FilmModuleManager.getInstance().lastFetchTime = 0;
        FilmModuleManager.start();
        screen.waitFor(() -> FilmModuleManager.getInstance().appConfig != null
                && FilmModuleManager.getInstance().appConfig.getEngineConfig() != null);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int sample;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, sample++) {
                    short value = (short) (3000 * Math.sin(2 * Math.PI * 440 * sample / 16000.0));
                    buffer[offset + i] = (byte) value;
                    buffer[offset + i + 1] = (byte) (value >> 8);
                }
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        screen.recorder.create();
        bind(screen.app, RecordingService.class, screen.recorder.get().onBind(new Intent()));
        screen.floating.create();
        bind(screen.app, SIRecordingFloatingService.class, screen.floating.get().onBind(new Intent()));
        screen.controller = Robolectric.buildActivity(SIRecordingActivity.class, intent).setup();
        screen.activity = screen.controller.get();
        return screen;
    }

    /** The home screen opens the screen for a logged-in user only. */
    static void logIn() {
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put("si-session", "13800000014");
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId("si-session");
        login.setUserInfo(new OneKeyLoginResponseEntity.UserInfoBean());
        AccountManager2.getInstance().saveLoginInfo(login);
    }

    private static void bind(Application app, Class<?> service, android.os.IBinder binder) {
        Intent intent = new Intent(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    SIRecordingPresenterImpl presenter() {
        return (SIRecordingPresenterImpl) activity.presenter;
    }

    /** The stub's account of the app's session. */
    SIEndpoints.Account account() {
        return server.account(FilmModuleManager.getInstance().getSessionId());
    }

    /** Hands the services the start commands the app sent. */
    void deliverServiceStarts() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (name.equals(RecordingService.class.getName())) {
                recorder.get().onStartCommand(intent, 0, 1);
            } else if (name.equals(SIRecordingFloatingService.class.getName())) {
                floating.get().onStartCommand(intent, 0, 1);
            }
        }
    }

    void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            deliverServiceStarts();
            ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("not reached in time", done.getAsBoolean());
    }

    String text(TextView view) {
        return String.valueOf(view.getText());
    }

    /** The latest session the screen started on the stub. */
    SIEndpoints.Session session() {
        return server.sessions.values().stream().max(Comparator.comparing(session -> session.rttId)).orElse(null);
    }

    /** Waits for a shown dialog of this type, child dialogs included. */
    <T extends Fragment> T dialog(Class<T> type) {
        waitFor(() -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Clicks the row of a list that shows this text, scrolling the list until it is laid out. */
    void clickRow(RecyclerView list, String text) {
        waitFor(() -> {
            if (row(list, text) == null) {
                list.scrollBy(0, list.getHeight() / 2 + 1);
            }
            return row(list, text) != null;
        });
        row(list, text).performClick();
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Ends the session, the capture thread and the screen. */
    void close() {
        if (!activity.isFinishing()) {
            activity.finishSession();
        }
        deliverServiceStarts();
        controller.pause().stop().destroy();
        recorder.destroy();
        ShadowAudioRecord.clearSource();
        FilmModuleManager.getInstance().appConfig = null;
        FilmModuleManager.getInstance().lastFetchTime = 0;
    }
}
