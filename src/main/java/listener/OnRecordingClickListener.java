package listener;

/** The record button of a CSRecordingView: started, stopped, or cancelled while it was still connecting. */
public interface OnRecordingClickListener {
    void onStartRecording();

    void onStopRecording();

    void onCancelRecording();
}
