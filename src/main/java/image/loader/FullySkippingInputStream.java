package image.loader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * {@link FilterInputStream} whose {@link #skip(long)} keeps skipping until the requested number of bytes is skipped
 * or the stream ends.
 */
public class FullySkippingInputStream extends FilterInputStream {

    public FullySkippingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        // If n is zero or negative, the loop never runs and 0 is returned without touching the
        // stream.
        long totalSkipped = 0L;
        while (totalSkipped < n) {
            long skipped = in.skip(n - totalSkipped);
            // A zero skip does not mean end of stream, so one byte is read to check: -1 stops the
            // loop, and any other value counts as one skipped byte.
            if (skipped == 0L) {
                if (read() < 0) {
                    break;
                }
                skipped = 1L;
            }
            totalSkipped += skipped;
        }
        return totalSkipped;
    }
}
