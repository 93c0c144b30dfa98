/*
 * Builds the audio that the film tests feed to the app, in memory: a WAV with a 44-byte header and
 * 16-bit mono samples at 8000 Hz. Even-indexed stretches are a 440 Hz sine and odd ones are zeros.
 * write stores such bytes at a path and creates the parent folders first. waitFor pumps the main
 * looper while a condition is still pending.
 */
package com.elsavia.film.ui.business.films;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Test media made here: 16-bit mono WAV files of tones and silences. */
public final class FilmTestMedia {
    /**
     * Sample rate in Hz; one frame is a single 2-byte sample because the file is mono.
     */
    public static final int RATE = 8000;

    private FilmTestMedia() {
    }

    /** A WAV of alternating stretches in milliseconds: sound, silence, sound, ... */
    public static byte[] wav(int... stretchesMs) {
        // Frames per stretch are ms * RATE / 1000 with integer division, so 900 ms gives 7200
        // frames; the sample loop uses the same formula, so the header sizes match the data
        // written.
        int frames = 0;
        for (int ms : stretchesMs) {
            frames += ms * RATE / 1000;
        }
        ByteBuffer buffer = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Standard PCM header: the RIFF size is 36 plus the data bytes, the fmt chunk is 16 bytes
        // with format 1, one channel, RATE, a byte rate of RATE*2, a block align of 2 and 16 bits
        // per sample.
        buffer.put("RIFF".getBytes()).putInt(36 + frames * 2).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(frames * 2);
        for (int i = 0; i < stretchesMs.length; i++) {
            for (int f = 0; f < stretchesMs[i] * RATE / 1000; f++) {
                // An amplitude of 8000 keeps the tone well inside the signed 16-bit range.
                buffer.putShort(i % 2 == 0 ? (short) (8000 * Math.sin(2 * Math.PI * 440 * f / RATE)) : 0);
            }
        }
        return buffer.array();
    }

    public static File write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Runs the main looper until done holds (server answers come on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 15 seconds, and the final assert then fails the test with a message
        // instead of letting it hang.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // The short sleep gives time to the other threads whose answers the condition waits
            // on.
            Thread.sleep(10);
        }
        assertTrue("not done in time", done.getAsBoolean());
    }
}
