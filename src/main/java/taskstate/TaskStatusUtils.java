package taskstate;

import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse.TaskInfo;

import interpret.AudioStatusUtil;

/**
 * What the home SI list offers for a task: a failed task can only be deleted; a face-to-face
 * conversation has its bilingual transcript only; the accurate transcript types exist once it is done.
 */
public final class TaskStatusUtils {
    private TaskStatusUtils() {
    }

    public static boolean isFailed(TaskInfo task) {
        return AudioStatusUtil.isFailed(task);
    }

    public static boolean isOnlyBilingual(TaskInfo task) {
        return AudioStatusUtil.isFaceToFace(task);
    }

    /** Whether the accurate transcript types can be chosen (SubtitleTypeDialog.newInstance). */
    public static boolean getAvailableTypes(int accurateStatus) {
        return AudioStatusUtil.hasAccurateText(accurateStatus);
    }
}
