package listener;

import android.widget.SeekBar;

/**
 * A seek bar listener for callers that only follow the progress: start and stop of a drag do nothing.
 */
public interface SimpleSeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {
    @Override
    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    default void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    default void onStopTrackingTouch(SeekBar seekBar) {
    }
}
