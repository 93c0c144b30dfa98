/*
 * Mutable holder pairing a running flag with the current FaceRecordingTask, which is null until
 * assigned.
 */
package conversation.recording;

public class RecordingState {
    public boolean running;
    public FaceRecordingTask task;
}
