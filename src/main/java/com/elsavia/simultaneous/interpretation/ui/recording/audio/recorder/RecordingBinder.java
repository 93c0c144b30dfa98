/*
 * Binder handed to bound clients so they can reach the RecordingService instance directly, as
 * RecordingServiceConnector does once connected.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder;

import android.os.Binder;

public class RecordingBinder extends Binder {
    public final RecordingService service;

    public RecordingBinder(RecordingService service) {
        super();
        this.service = service;
    }

    public RecordingService getService() {
        return service;
    }
}
