package subtitleedit;

/** The input panel switched between the original line and the translation. */
public interface OnSubtitleInputLanguageChangeListener {
    void onLanguageChange(boolean translateMode);
}
