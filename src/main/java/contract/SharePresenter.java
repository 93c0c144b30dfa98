package contract;

import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import mvp.BasePresenter;

/**
 * Behind the share menu of a task: polls the task's audio state until it is no longer processing.
 */
public interface SharePresenter extends BasePresenter<ShareView> {
    void queryAudioStatus(SITaskListResponse.TaskInfo taskInfo);
}
