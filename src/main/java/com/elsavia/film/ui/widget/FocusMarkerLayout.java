/*
 * Shows a tap-to-focus marker with a vertical slider at a point given as fractions of this view's
 * size, and hides it after a period without interaction. focus() places the marker, plays a shrink
 * animation and starts a three-second countdown whose finish sets the container's alpha to zero.
 * Dragging the slider or nudging it through setProgress holds that countdown and restarts it
 * afterwards. Slider changes go to the registered WhiteProgressListener. Shown or hidden is
 * tracked only through the container's alpha, not through View visibility.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.elsavia.film.R;

import app.log.DebugLog;

public class FocusMarkerLayout extends FrameLayout {
    private ImageView mLocation;
    private VerticalSeekBar mProgress;
    private RelativeLayout mFocusMarkerContainer;
    private static final int MSG_MARKER_DISMISS_DELAY = 1001;
    private WhiteProgressListener whiteProgressListener;
    private int focusProgress = 50;


    /**
     * Runs on the main thread and restarts the hide countdown only for MSG_MARKER_DISMISS_DELAY,
     * the delayed message posted by setProgress.
     */
    private Handler countTimeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_MARKER_DISMISS_DELAY) {
                mFocusCountTimer.start();
            }
        }
    };

    public FocusMarkerLayout(Context context) {
        this(context, null);
    }

    public FocusMarkerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_focus_mark, this);
        mFocusMarkerContainer = findViewById(R.id.focus_marker_container);
        mLocation = findViewById(R.id.location);
        mProgress = findViewById(R.id.progress);
        // fromUser is ignored, so every change the slider reports reaches the listener, whatever
        // caused it.
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (whiteProgressListener != null) {
                    whiteProgressListener.onWhiteProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Holding the slider keeps the marker on screen; releasing it restarts the full
                // three-second countdown.
                mFocusCountTimer.cancel();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mFocusCountTimer.start();
            }
        });
        // Hidden through alpha only, so the container stays in layout and keeps the measured width
        // that focus uses for positioning.
        mFocusMarkerContainer.setAlpha(0.0f);

    }

    /**
     * mx and my are scaled by this view's width and height to get pixels, and the slider is reset
     * to its midpoint of 50 on every new focus.
     */
    public void focus(float mx, float my) {
        mFocusCountTimer.cancel();
        mProgress.setProgress(50);
        focusProgress = 50;

        DebugLog.error("FocusMarkerLayout focus" + " mx=" + mx + ",my=" + my + ",progress=" + mProgress.getProgress());
        int x = (int) (mx * getWidth());
        int y = (int) (my * getHeight());
        DebugLog.debug("FocusMarkerLayout focus mx=" + mx + ",my=" + my);
        // Offsets that centre the container on the tap point.
        int lx = x - mFocusMarkerContainer.getWidth() / 2;
        int ly = y - mFocusMarkerContainer.getWidth() / 2;
        // Chooses which side the icon and slider take: with a view width of 1000 and a container
        // width of 200, mx 0.9 gives lx 800 against maxWidth (1000 - 120) * 0.9 = 792, so the icon
        // aligns right and the slider left; mx 0.5 gives lx 400 against 440, so they swap.
        int maxWidth = (int) ((getWidth() - mFocusMarkerContainer.getWidth() * 3 / 5) * mx);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLocation.getLayoutParams();
        RelativeLayout.LayoutParams lpTwo = (RelativeLayout.LayoutParams) mProgress.getLayoutParams();
        // Both alignment rules are cleared first because rules stay in the LayoutParams between
        // calls, and leaving the opposite one set would pin the view to both edges.
        lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);

        lpTwo.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpTwo.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (lx > maxWidth) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lpTwo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            lpTwo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }
        mLocation.setLayoutParams(lp);
        mProgress.setLayoutParams(lpTwo);

        mFocusMarkerContainer.setTranslationX(lx);
        mFocusMarkerContainer.setTranslationY(ly);

        // Stops any scale animation still running from an earlier tap before the scale is reset,
        // so the new shrink always starts from 1.36.
        mFocusMarkerContainer.animate().setListener(null).cancel();
        mFocusMarkerContainer.setScaleX(1.36f);
        mFocusMarkerContainer.setScaleY(1.36f);
        mFocusMarkerContainer.setAlpha(1.0f);
        // Shrinks from 1.36x back to normal size over 200 ms.
        mFocusMarkerContainer.animate().scaleX(1.00f).scaleY(1.00f).setStartDelay(0).setDuration(200).start();
        mFocusCountTimer.start();
    }

    /**
     * Hides at once without cancelling the countdown, whose later finish only sets the alpha to
     * zero again.
     */
    public void hideFocus() {
        if (mFocusMarkerContainer != null) {
            mFocusMarkerContainer.setAlpha(0.0f);
        }
    }


    /**
     * True only while the marker is fully opaque; the alpha is only ever set to 0 or 1 here, so
     * this reflects shown versus hidden.
     */
    public boolean isVisible() {
        return mFocusMarkerContainer.getAlpha() > 0.99f;
    }


    /**
     * Ticks are ignored; only the finish after 3000 ms matters, and it hides the marker instantly
     * instead of fading it.
     */
    private CountDownTimer mFocusCountTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (mFocusMarkerContainer != null) {
                mFocusMarkerContainer.setAlpha(0.0f);
            }
        }
    };

    /**
     * Moves the slider one step per call and holds the countdown. Each call removes any pending
     * restart message first, so during a burst of calls the countdown restarts only 300 ms after
     * the last one.
     */
    public void setProgress(boolean up) {
        if (up) {
            focusProgress = mProgress.getProgress() + 1;
        } else {
            focusProgress = mProgress.getProgress() - 1;
        }
        mProgress.setProgress(focusProgress);
        mFocusCountTimer.cancel();

        countTimeHandler.removeMessages(MSG_MARKER_DISMISS_DELAY);
        Message msg = countTimeHandler.obtainMessage();
        msg.what = MSG_MARKER_DISMISS_DELAY;
        countTimeHandler.sendMessageDelayed(msg, 300);
    }

    /**
     * Receives each progress value the slider reports, including the reset to 50 done by focus.
     */
    public interface WhiteProgressListener {
        void onWhiteProgress(int progress);
    }

    /**
     * Only one listener is kept; a later call replaces it, and passing null stops forwarding.
     */
    public void setWhiteProgressListener(WhiteProgressListener whiteProgressListener) {
        this.whiteProgressListener = whiteProgressListener;
    }
}
