package ruler;

import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;

/**
 * A track of the editor's time ruler: it reads the shared RulerData, shows the play time
 * (scrollToCurrentPosition) and lays itself out again when the scale changes (rebuild). Tracks that
 * take gestures get the ruler's detectors.
 */
public interface RulerChildView {
    void setRulerData(RulerData rulerData);

    default void setScrollGesture(GestureDetectorCompat scrollGestureDetector) {
    }

    default void setScaleGesture(ScaleGestureDetector scaleGestureDetector) {
    }

    /** The play time moved. */
    default void onPlayTimeChanged() {
        onPositionChanged();
    }

    default void onPositionChanged() {
        scrollToCurrentPosition();
    }

    default void scrollToCurrentPosition() {
    }

    /** The scale changed. */
    default void onScaleChanged() {
        rebuild();
    }

    default void rebuild() {
    }
}
