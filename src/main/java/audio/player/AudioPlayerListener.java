package audio.player;

/** Told when AudioPlayer fails to play. */
public interface AudioPlayerListener {
    void onError(Throwable throwable);
}
