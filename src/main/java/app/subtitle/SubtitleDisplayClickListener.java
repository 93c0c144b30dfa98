package app.subtitle;

/** The subtitle display over the video was tapped. */
public interface SubtitleDisplayClickListener {
    void onSubtitleDisplayClick();
}
