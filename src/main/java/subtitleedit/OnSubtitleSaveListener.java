package subtitleedit;

/** The input panel's text is to be saved. */
public interface OnSubtitleSaveListener {
    void onSave();
}
