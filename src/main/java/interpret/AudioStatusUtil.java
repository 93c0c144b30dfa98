package interpret;

import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse.TaskInfo;

import java.util.Locale;

/**
 * Reads the states of an SI task as the server reports them (SITaskListResponse.TaskInfo):
 * status 0 started, 1 transcribing, 2 done, below 0 failed; audioStatus 1 processing, 2 done,
 * below 0 failed; accurateStatus 1 not bought, 2 waiting, 3 queued, 4 in the making, 5 failed,
 * 6 done; orderStatus 0 not paid yet; mediaType {@link #MEDIA_TYPE_FACE_TO_FACE} for a
 * face-to-face conversation. Once the accurate text is made, the voice of its translation is
 * synthesized: accurateStatus is {@link #ACCURATE_VOICE_MAKING} meanwhile,
 * {@link #ACCURATE_VOICE_FAILED} if that failed, and 6 when text and voice are done. A task fails
 * (5) when its audio holds no speech.
 */
public final class AudioStatusUtil {
    public static final String MEDIA_TYPE_FACE_TO_FACE = "FACE_TO_FACE";
    public static final int ACCURATE_VOICE_MAKING = 7;
    public static final int ACCURATE_VOICE_FAILED = 8;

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

    public static boolean isFaceTask(TaskInfo task) {
        return isFaceToFace(task);
    }

    /** A conversation has no synthesized voice: its audio options are not offered. */
    public static boolean shouldHideSynthesis(TaskInfo task) {
        return isFaceToFace(task);
    }

    public static boolean isAudioRunning(int audioStatus) {
        return audioStatus == 1;
    }

    public static boolean isAudioProcessing(int audioStatus) {
        return isAudioRunning(audioStatus);
    }

    public static boolean isProcessing(int audioStatus) {
        return isAudioRunning(audioStatus);
    }

    public static boolean isAudioCompleted(int audioStatus) {
        return audioStatus == 2;
    }

    public static boolean isAudioFailed(int audioStatus) {
        return audioStatus < 0;
    }

    public static boolean isFailed(int audioStatus) {
        return isAudioFailed(audioStatus);
    }

    /** Not bought, or bought and not started (1, 2): a create that leaves it here did not start. */
    public static boolean isAccurateWaiting(int accurateStatus) {
        return accurateStatus == 1 || accurateStatus == 2;
    }

    /** The accurate text failed: its audio holds no speech. */
    public static boolean isAccurateCancelled(int accurateStatus) {
        return accurateStatus == 5;
    }

    /** The accurate text is made (the voice of its translation may still be on its way). */
    public static boolean hasAccurateText(int accurateStatus) {
        return accurateStatus == 6 || accurateStatus == ACCURATE_VOICE_MAKING || accurateStatus == ACCURATE_VOICE_FAILED;
    }

    public static boolean isAccurateStarted(int accurateStatus) {
        return hasAccurateText(accurateStatus);
    }

    /** Text and voice are done. */
    public static boolean isAccurateSuccess(int accurateStatus) {
        return accurateStatus == 6;
    }

    /** Text and voice are done: nothing is pending on the server any more. */
    public static boolean isAccuratePending(int accurateStatus) {
        return isAccurateSuccess(accurateStatus);
    }

    /** The text is complete and its voice is being made. */
    public static boolean isAccurateCompleted(int accurateStatus) {
        return accurateStatus == ACCURATE_VOICE_MAKING;
    }

    public static boolean isAccurateAudioGenerating(int accurateStatus) {
        return accurateStatus == ACCURATE_VOICE_MAKING;
    }

    public static boolean isAccurateFailed(int accurateStatus) {
        return accurateStatus == ACCURATE_VOICE_FAILED;
    }

    public static boolean isAccurateAudioFailed(int accurateStatus) {
        return accurateStatus == ACCURATE_VOICE_FAILED;
    }

    /** Text or voice are being made: queued, in the making, or the voice in the making. */
    public static boolean isAccurateProcessing(int accurateStatus) {
        return isAccurateRunning(accurateStatus) || accurateStatus == ACCURATE_VOICE_MAKING;
    }

    /** An accurate transcript was bought: it is waiting, queued, being made, failed or done. */
    public static boolean isAccurateOrdered(TaskInfo task) {
        return task.getAccurateStatus() >= 2;
    }

    public static boolean isAccurateFinished(TaskInfo task) {
        return isAccurateFinished(task.getAccurateStatus());
    }

    public static boolean isAccurateFinished(int accurateStatus) {
        return accurateStatus == 5 || accurateStatus == 6 || accurateStatus == ACCURATE_VOICE_FAILED;
    }

    public static boolean isAccurateRunning(int accurateStatus) {
        return accurateStatus == 3 || accurateStatus == 4;
    }

    /** The accurate transcript is on its way: waiting, queued or being made. */
    public static boolean isInPrecision(TaskInfo task) {
        return task.getAccurateStatus() >= 2 && task.getAccurateStatus() <= 4;
    }

    /** The synthesized voice of the accurate translation is being made. */
    public static boolean isTranslatingAudio(int accurateStatus) {
        return accurateStatus == ACCURATE_VOICE_MAKING;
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
