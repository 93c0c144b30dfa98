/*
 * Presenter contract for ClickMoreDialog, adding one call that starts polling a task's audio
 * status.
 */
package com.elsavia.simultaneous.interpretation.ui.task.more;

import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import mvp.BasePresenter;

public interface ClickMorePresenter extends BasePresenter<ClickMoreView> {
    /**
     * 启动轮询音频状态的定时任务
     *
     * @param taskInfo 任务信息
     */
    void startPolling(SITaskListResponse.TaskInfo taskInfo);
}
