package ota;

import java.io.IOException;

/**
 * The byte link OtaManager talks over: device frames are read from it, frames for the device are
 * written to it. read() gives -1 when nothing arrived in time, so the reader can check whether it
 * should still run.
 */
public interface OtaChannel {
    int read() throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    void write(byte[] data) throws IOException;

    void flush() throws IOException;
}
