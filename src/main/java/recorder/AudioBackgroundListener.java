package recorder;

/** Asked to let the user pick the picture shown behind an audio recording. */
public interface AudioBackgroundListener {
    void onAudioBackgroundSelected();
}
