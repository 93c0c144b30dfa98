/*
 * Copies server response fields onto a SITaskListResponse.TaskInfo in place. applyAudioStatus and
 * applyTaskDetail copy audio ids, durations and status. applyTaskDetail then passes its accurate
 * data to applyAccurateData, so one detail response updates both the audio fields and the accurate
 * fields. The audio-status and accurate-data helpers ignore a null response, but applyTaskDetail
 * needs a non-null detail response.
 */
package interpret;

import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailAccrateResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

/**
 * 任务信息更新器
 * <p>
 * 该类负责捕捉和更新任务的不同状态信息
 */
public class TaskInfoUpdater {

    /**
     * 更新单个任务的音频状态信息
     *
     * @param info                  单个任务信息
     * @param audioStatusResponse   音频状态信息响应
     */
    public static void applyAudioStatus(SITaskListResponse.TaskInfo info, SITaskAudioStatusResponse audioStatusResponse) {
        if (audioStatusResponse != null) {
            info.setAudioStatus(audioStatusResponse.getAudioStatus());
            info.setAudioId(audioStatusResponse.getAudioId());
            info.setTtsAudioId(audioStatusResponse.getTtsAudioId());
            info.setDuration(audioStatusResponse.getDuration());
            info.setTtsDuration(audioStatusResponse.getTtsDuration());

            long syntheticAudioExpireTime = audioStatusResponse.getSyntheticAudioExpireTime();
            // The synthetic-audio flag and expiry are copied together and only when the expiry is
            // positive, so a zero expiry leaves the task's previous values in place.
            if (syntheticAudioExpireTime > 0) {
                info.setSyntheticAudioExist(audioStatusResponse.isSyntheticAudioExist());
                info.setSyntheticAudioExpireTime(syntheticAudioExpireTime);
            }
        }
    }

    /**
     * 更新高精度数据到任务详情
     * @param info                  单个任务信息
     * @param accurateResponse      高精度状态信息响应
     */
    public static void applyAccurateData(SITaskListResponse.TaskInfo info, SITaskDetailAccrateResponse.AccurateData accurateResponse) {
        if (accurateResponse != null) {
            info.setAccurateStatus(accurateResponse.getAccurateStatus());
            info.setTtsAccurateAudioId(accurateResponse.getTtsAccurateAudioId());
            long ttsAccurateDuration = accurateResponse.getTtsAccurateDuration();
            // A non-positive duration keeps the task's existing accurate duration, while status
            // and audio id are overwritten whenever the data is present.
            if (ttsAccurateDuration > 0) {
                info.setTtsAccurateDuration(ttsAccurateDuration);
            }
        }
    }

    /**
     * 更新完整数据到任务详情
     *
     * @param taskInfo              待更新信息到任务信息
     * @param detailResponse        完整数据信息响应
     */
    public static void applyTaskDetail(SITaskListResponse.TaskInfo taskInfo, SITaskDetailResponse detailResponse) {
        taskInfo.setTtsAudioId(detailResponse.getTtsAudioId());
        taskInfo.setStatus(detailResponse.getStatus());
        taskInfo.setAudioStatus(detailResponse.getAudioStatus());
        taskInfo.setAudioId(detailResponse.getAudioId());
        taskInfo.setTtsAudioId(detailResponse.getTtsAudioId());
        taskInfo.setDuration(detailResponse.getDuration());
        taskInfo.setTtsDuration(detailResponse.getTtsDuration());
        long detailSyntheticAudioExpireTime = detailResponse.getSyntheticAudioExpireTime();
        // Same rule as in applyAudioStatus: flag and expiry change together, and only for a
        // positive expiry.
        if (detailSyntheticAudioExpireTime > 0) {
            taskInfo.setSyntheticAudioExist(detailResponse.isSyntheticAudioExist());
            taskInfo.setSyntheticAudioExpireTime(detailSyntheticAudioExpireTime);
        }

        SITaskDetailAccrateResponse.AccurateData accurateData = detailResponse.getAccurateData();
        // A null accurateData is allowed here because applyAccurateData does nothing when it is
        // null.
        applyAccurateData(taskInfo, accurateData);
    }
}
