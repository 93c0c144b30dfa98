/*
 * Builds and parses the Intents that carry recording commands to a Service. The builder writes the
 * type, the operation code and optional record info as extras. The static readers pull them back,
 * with fallbacks for a null intent or a missing extra.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public interface RecordingIntents {
    static RecordingType getRecordType(Intent intent) {
        // A null intent or a missing extra gives NORMAL, and an unknown stored value also ends up
        // as NORMAL through parseValue.
        int value = RecordingType.NORMAL.value;
        if (intent != null) {
            value = intent.getIntExtra(
                    RecordingConstants.RECORDING_TYPE_VALUE_EXTRA,
                    RecordingType.NORMAL.value
            );
        }
        return RecordingType.parseValue(value);
    }

    static InternalRecordInfo getInternalRecordInfo(Intent intent) {
        if (intent != null) {
            return intent.getParcelableExtra(RecordingConstants.INTERNAL_RECORD_INFO_EXTRA);
        }

        return null;
    }

    static int getRecordOperation(Intent intent) {
        // The default of 1 matches the builder's default and is the code that bindAndStart in the
        // connector sends.
        int op = 1;
        if (intent != null) {
            op = intent.getIntExtra(RecordingConstants.RECORDING_OPERATION_EXTRA, op);
        }
        return op;
    }

    class RecordingIntentBuilder {
        public final RecordingType recordType;
        public InternalRecordInfo recordInfo;
        public int operation = 1;

        public RecordingIntentBuilder(RecordingType type) {
            recordType = type;
        }

        public Intent createIntent(Context context, Class<? extends Service> cls) {
            Intent intent = new Intent(context, cls);
            intent.putExtra(RecordingConstants.RECORDING_TYPE_VALUE_EXTRA, recordType.value);
            intent.putExtra(RecordingConstants.RECORDING_OPERATION_EXTRA, operation);
            // The extra is written only when set, so readers get null for commands such as pause
            // and stop, which are built without it.
            if (recordInfo != null) {
                intent.putExtra(RecordingConstants.INTERNAL_RECORD_INFO_EXTRA, recordInfo);
            }

            return intent;
        }

        public RecordingIntentBuilder withInternalRecordInfo(int code, Intent dataIntent) {
            // Always creates a record info object, even when dataIntent is null, so createIntent
            // then writes the extra.
            this.recordInfo = new InternalRecordInfo(code, dataIntent);
            return this;
        }

        public RecordingIntentBuilder withOperation(int op) {
            this.operation = op;
            return this;
        }
    }
}
