/*
 * Tracks the video and subtitle status codes, which start at 101 and 201, plus volatile ready
 * flags for a recording.
 */
package recorder;

public class FilmRecordState {

    public int videoStatus = 101;

    public int subtitleStatus = 201;

    public volatile boolean videoReady = false;
    public volatile boolean subtitleReady = false;

    /**
     * Restores only the two status codes; videoReady and subtitleReady keep their current values.
     */
    public void reset(){
        videoStatus = 101;
        subtitleStatus = 201;
    }

    @Override
    public String toString() {
        return "FilmRecordSate{" +
            "videoStatus=" + videoStatus +
            ", subtitleStatus=" + subtitleStatus +
            '}';
    }
}
