/*
 * Immutable event that pairs one of four operation codes (add, refresh item, refresh subtitle,
 * remove) with the FaceRecordingTask it applies to.
 */
package com.elsavia.film.conversation.ui.face.recording;

import androidx.annotation.Keep;

import conversation.recording.FaceRecordingTask;

@Keep
public class CSFaceRecordingTaskEvent {
    public static final int STATE_ADD = 1;
    public static final int STATE_REFRESH_ITEM = 2;
    public static final int STATE_REFRESH_SUBTITLE = 3;
    public static final int STATE_REMOVE = 4;

    private final int operationState;
    private final FaceRecordingTask taskInfo;

    /**
     * Any int is accepted; the constructor does not check it against the STATE_ constants.
     */
    public CSFaceRecordingTaskEvent(int operationState, FaceRecordingTask taskInfo) {
        this.operationState = operationState;
        this.taskInfo = taskInfo;
    }

    public int getOperationState() {
        return operationState;
    }

    public FaceRecordingTask getTaskInfo() {
        return taskInfo;
    }
}
