package subtitleedit;

/** The text typed for the original line or the translation. */
public interface OnSubtitleTextChangeListener {
    void onTextChange(boolean translateMode, String text);
}
