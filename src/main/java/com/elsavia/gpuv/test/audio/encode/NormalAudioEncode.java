/*
 * Implements IAudioEncode around a MediaExtractor supplied at construction; isFinish simply
 * returns the mIsFinish flag, which starts false.
 */
package com.elsavia.gpuv.test.audio.encode;

import android.media.MediaExtractor;

public class NormalAudioEncode implements IAudioEncode {
    /**
     * Stored from the constructor argument without a null check.
     */
    private final MediaExtractor mAudioExtractor;
    private boolean mIsFinish;

    public NormalAudioEncode(MediaExtractor audioExtractor, int aacProfile) {
        this.mAudioExtractor = audioExtractor;
    }

    @Override
    public void startEncode() {

    }

    @Override
    public boolean isFinish() {
        return mIsFinish;
    }
}
