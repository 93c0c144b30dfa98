package app.subtitle;

/** The play button over the subtitle display was tapped. */
public interface PlayVideoClickListener {
    void onPlayVideoClick();
}
