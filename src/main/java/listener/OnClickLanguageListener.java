package listener;

/**
 * A tap on a recording view's language label (CSRecordingView); the argument is the view's
 * recordingType (1 the source side, 2 the target side).
 */
public interface OnClickLanguageListener {
    void onClickLanguage(int recordingType);
}
