package interpret;

import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse.TaskInfo;

import java.util.Locale;

/**
 * Reads the states of an SI task as the server reports them (SITaskListResponse.TaskInfo):
 * status 0 started, 1 transcribing, 2 done, below 0 failed; audioStatus 1 processing, 2 done,
 * below 0 failed; accurateStatus 1 not bought, 2 waiting, 3 queued, 4 in the making, 5 failed,
 * 6 done; orderStatus 0 not paid yet; mediaType {@link #MEDIA_TYPE_FACE_TO_FACE} for a
 * face-to-face conversation.
 */
public final class AudioStatusUtil {
    public static final String MEDIA_TYPE_FACE_TO_FACE = "FACE_TO_FACE";

    private AudioStatusUtil() {
    }

    public static boolean isTaskRunning(TaskInfo task) {
        return task.getStatus() == 0 || task.getStatus() == 1;
    }

    public static boolean isLoading(TaskInfo task) {
        return isTaskRunning(task);
    }

    public static boolean isFinished(TaskInfo task) {
        return task.getStatus() == 2;
    }

    public static boolean isFailed(TaskInfo task) {
        return task.getStatus() < 0;
    }

    public static boolean isPaid(TaskInfo task) {
        return task.getOrderStatus() != 0;
    }

    public static boolean isFaceToFace(TaskInfo task) {
        return MEDIA_TYPE_FACE_TO_FACE.equals(task.getMediaType());
    }

    public static boolean isAudioRunning(int audioStatus) {
        return audioStatus == 1;
    }

    /** An accurate transcript was bought: it is waiting, queued, being made, failed or done. */
    public static boolean isAccurateOrdered(TaskInfo task) {
        return task.getAccurateStatus() >= 2;
    }

    public static boolean isAccurateFinished(TaskInfo task) {
        return isAccurateFinished(task.getAccurateStatus());
    }

    public static boolean isAccurateFinished(int accurateStatus) {
        return accurateStatus == 5 || accurateStatus == 6;
    }

    public static boolean isAccurateRunning(int accurateStatus) {
        return accurateStatus == 3 || accurateStatus == 4;
    }

    /** The accurate transcript is on its way: waiting, queued or being made. */
    public static boolean isInPrecision(TaskInfo task) {
        return task.getAccurateStatus() >= 2 && task.getAccurateStatus() <= 4;
    }

    /** The accurate transcript, and its synthesized audio, are being made. */
    public static boolean isTranslatingAudio(int accurateStatus) {
        return accurateStatus == 4;
    }

    /** Milliseconds as hours, minutes and seconds: 3725000 gives "01:02:05". */
    public static String formatDuration(long durationMs) {
        long seconds = Math.max(0, durationMs) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Copies the audio state the server reported for a task into the listed task. */
    public static void update(TaskInfo task, SITaskAudioStatusResponse response) {
        if (task == null || response == null) {
            return;
        }
        task.setAudioStatus(response.getAudioStatus());
        task.setAudioId(response.getAudioId());
        task.setTtsAudioId(response.getTtsAudioId());
        task.setDuration(response.getDuration());
        task.setTtsDuration(response.getTtsDuration());
        task.setOriginalAudioSize(response.getOriginalAudioSize());
        task.setTtsAudioSize(response.getTtsAudioSize());
        task.setSyntheticAudioExist(response.isSyntheticAudioExist());
        task.setSyntheticAudioExpireTime(response.getSyntheticAudioExpireTime());
    }
}
