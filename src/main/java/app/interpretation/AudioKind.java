/*
 * Two audio variants, each carrying a numeric code and a Chinese label held in fileName.
 */
package app.interpretation;

public enum AudioKind {
    ORIGINA(1, "原始音频"),
    SYNTHESIS(2, "合成音频");

    public final int value;
    public final String fileName;

    AudioKind(int value, String fileName) {
        this.value = value;
        this.fileName = fileName;
    }
}
