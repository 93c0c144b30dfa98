/*
 * Recording type whose int value travels in intents; parseValue maps that int back to the enum.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder;

/**
 * 音频录制类型
 */
public enum RecordingType {
    NORMAL(1),
    INTERNAL(2);

    public final int value;

    private RecordingType(int value) {
        this.value = value;
    }

    public static RecordingType parseValue(int value) {
        for (RecordingType e : RecordingType.values()) {
            if (value == e.value) {
                return e;
            }
        }

        // Any value that matches neither constant, for example 3, falls back to NORMAL.
        return NORMAL;
    }
}
