/*
 * Contract for an encoder: startEncode begins the work and isFinish reports whether it has
 * completed.
 */
package com.elsavia.gpuv.test.audio.encode;

public interface IAudioEncode {
    void startEncode();

    boolean isFinish();
}
