/*
 * Intent extra keys that RecordingIntents uses to write and read the recording type, the operation
 * code and the internal record info.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder;

/**
 * Parcelable Extras key of Recording Intents.
 */
public final class RecordingConstants {
    public static final String RECORDING_OPERATION_EXTRA = "recordOperationExtra";
    public static final String INTERNAL_RECORD_INFO_EXTRA = "internalRecordInfoExtra";
    public static final String RECORDING_TYPE_VALUE_EXTRA = "recordTypeValueExtra";
}
