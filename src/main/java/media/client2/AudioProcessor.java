/*
 * Hook for audio data; MediaClient returns its result to the audio connection.
 */
package media.client2;

import android.media.AudioRecord;

public interface AudioProcessor {
    byte[] process(AudioRecord record, int size, byte[] buffer);
}
