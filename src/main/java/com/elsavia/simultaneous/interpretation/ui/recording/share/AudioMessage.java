/*
 * Builds a binary audio frame from a two-byte language type header followed by a copy of the audio
 * data. The frame is left null when input is missing or the type is too long.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.share;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
class AudioMessage extends ShareMessage{
    /*前两字节为语言类型编号的数字，从第3字节开始为音频数据*/
    private final byte[] resultBytes;

    public AudioMessage(String languageType, byte[] audioBytes) {
        if (null == audioBytes || TextUtils.isEmpty(languageType)) {
            resultBytes = null;
            return;
        }
        // The frame stays null for null audio, an empty type, or a type longer than two
        // characters.
        final int typeLength = languageType.length();
        if (typeLength > 2) {
            resultBytes = null;
            return;
        }

        final int headerSize = 2;
        final int totalSize = audioBytes.length + headerSize;
        resultBytes = new byte[totalSize];
        // Each character becomes its digit value: "5" gives the header 0x00,0x05 and "12" gives
        // 0x01,0x02. A 3-byte audio buffer therefore yields a 5-byte frame.
        if (typeLength == 1) {
            resultBytes[0] = 0x00;
            resultBytes[1] = (byte) (languageType.charAt(0) - '0');
        } else if (typeLength == 2) {
            resultBytes[0] = (byte) (languageType.charAt(0) - '0');
            resultBytes[1] = (byte) (languageType.charAt(1) - '0');
        }
        System.arraycopy(audioBytes, 0, resultBytes, headerSize, audioBytes.length);
    }

    public byte[] getResultBytes() {
        return resultBytes;
    }
}
