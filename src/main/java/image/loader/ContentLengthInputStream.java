/*
 * Wraps another InputStream and pins available() to a length fixed at construction. Reads, skips,
 * mark/reset and close are passed straight to the wrapped stream. Since nothing updates the stored
 * length, available() keeps returning the starting figure however many bytes have been consumed.
 */
package image.loader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream} and reports a fixed length from {@link #available()}; all other calls go to the
 * wrapped stream.
 */
public class ContentLengthInputStream extends InputStream {

    public final InputStream stream;
    public final int availableBytes;

    public ContentLengthInputStream(InputStream stream, int length) {
        this.stream = stream;
        availableBytes = length;
    }

    /**
     * The value never shrinks. After reading 100 of 1,000 bytes it still reports 1,000, so code
     * that sizes a buffer from this gets the total, not the remainder.
     */
    @Override
    public int available() {
        return availableBytes;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public void reset() throws IOException {
        stream.reset();
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return stream.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return stream.read(buffer, offset, length);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return stream.skip(byteCount);
    }
}
