package recorder;

/** Told when a recording has been saved. */
public interface RecordStateListener {
    void onRecordFinished();
}
