/*
 * Transcript output types, each with a numeric code, a Chinese display label and an accurate flag.
 */
package app.interpretation;

public enum TranscriptType {
    ORIGINAL(1, "原文", false),
    TRANSLATIONS(2, "译文", false),
    BILINGUAL(3, "双语", false),
    /**
     * The accurate variants reuse codes 1 to 3, so value alone does not identify a constant;
     * isAccurate tells each pair apart.
     */
    ACCURATE_ORIGINAL(1, "精转原文", true),
    ACCURATE_TRANSLATIONS(2, "精转译文", true),
    ACCURATE_BILINGUAL(3, "精转双语", true);

    final public int value;
    public final String languageName;
    final public boolean isAccurate;

    TranscriptType(int value, String languageName, boolean isAccurate) {
        this.value = value;
        this.languageName = languageName;
        this.isAccurate = isAccurate;
    }
}
