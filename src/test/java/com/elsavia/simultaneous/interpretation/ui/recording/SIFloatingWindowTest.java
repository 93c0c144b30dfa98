/*
 * Drives the floating window service while a session records. Overlay permission is granted, the
 * screen opens, and the floating icon is clicked. The test then waits until the activity's
 * connection is bound and the service is attached. Its sound icon should turn the activity's
 * spoken translation on, and its show-app icon should restart the recording screen and unbind. A
 * second test feeds synthetic touch events to the floating view to check that a drag tracks the
 * first finger when a second one lands.
 */
package com.elsavia.simultaneous.interpretation.ui.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.elsavia.simultaneous.interpretation.ui.recording.floating.SIRecordingFloatingService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import stub.StubServer;

/** J6: the floating window while recording: its sound switch drives the spoken translation, its button brings the screen back. */
@RunWith(RobolectricTestRunner.class)
public class SIFloatingWindowTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void floatingWindowTogglesSpeechAndReopensTheScreen() {
        // Makes Settings.canDrawOverlays report true under Robolectric; it is set before the
        // screen opens.
        ShadowSettings.setCanDrawOverlays(true);
        SIScreen screen = SIScreen.open(3600);
        SIRecordingActivity activity = screen.activity;
        screen.waitFor(() -> screen.text(activity.binding.subtitleOriginalText).contains("第1秒"));

        activity.binding.floatingIcon.performClick();
        // Both values are set only as the looper runs, so the condition is polled rather than
        // asserted directly.
        screen.waitFor(() -> activity.floatingConnection.isBound && screen.floating.get().openAppListener != null);
        assertTrue(screen.floating.get().attached);

        screen.floating.get().floatingViews.soundControlIcon.performClick();
        // The selected state changes after posted work runs, hence the wait before ttsEnabled is
        // checked.
        screen.waitFor(() -> screen.floating.get().floatingViews.soundControlIcon.isSelected());
        assertTrue(activity.ttsEnabled);

        screen.floating.get().floatingViews.showAppIcon.performClick();
        // A plain start, not for result, of the recording activity itself.
        assertEquals(SIRecordingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!activity.floatingConnection.isBound);
        screen.close();
    }

    /** A second finger touching the window during a drag keeps it moving with the fingers. */
    @Test
    public void aSecondFingerDuringADragKeepsTheWindowUnderTheFingers() {
        ShadowSettings.setCanDrawOverlays(true);
        SIScreen screen = SIScreen.open(3600);
        screen.activity.binding.floatingIcon.performClick();
        screen.waitFor(() -> screen.floating.get().attached);
        SIRecordingFloatingService floating = screen.floating.get();
        // Trace: the first finger goes down at 500 and moves to 480 (-20). A second finger lands
        // with the first still at 480 and the new one at 580. Both then move 10 left, so the first
        // finger is at 470. The window should end at x - 30, with no jump from the second finger's
        // position.
        int x = floating.layoutParams.x;
        floating.floatingView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 500));
        floating.floatingView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1, 480));
        // << binds tighter than |, so this is ACTION_POINTER_DOWN for pointer index 1.
        floating.floatingView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 480));
        floating.floatingView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 470));
        assertEquals(x - 30, floating.layoutParams.x);
        screen.close();
    }

    /**
     * Builds an event with the given number of pointers: ids 0..n-1, pointer i at x + 100·i and y
     * 500. Times, meta state, device, edge flags, source and flags are all 0, and both precisions
     * are 1.
     */
    private static MotionEvent touch(int action, int fingers, float x) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = x + 100 * i;
            at[i].y = 500;
        }
        return MotionEvent.obtain(0, 0, action, fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
