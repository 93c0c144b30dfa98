/*
 * Declares what the task detail screen asks of its presenter: load a task's detail, fetch a share
 * link, download transcript documents and audio, start the accurate process and submit switch
 * values. Calls take the list's TaskInfo or an SITaskDetailResult already built by loadDetail, and
 * results come back through SITaskDetailView.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import app.interpretation.AudioKind;
import app.interpretation.TranscriptType;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import mvp.BasePresenter;

public interface SITaskDetailPresenter extends BasePresenter<SITaskDetailView>{
    void loadDetail(SITaskListResponse.TaskInfo taskInfo);

    void fetchShareLink(SITaskListResponse.TaskInfo taskInfo);

    void downloadWord(SITaskListResponse.TaskInfo item, TranscriptType type);

    void shareAudio(SITaskListResponse.TaskInfo taskInfo ,AudioKind audioType);

    void startAccurateProcess(SITaskDetailResult result, boolean accurateInSwitch);

    /**
     * Both ints are passed unchanged, in this order, to the repository's changeAccurateSwitch call.
     */
    void submitSwitchStatus(SITaskListResponse.TaskInfo taskInfo, int showSpeaker, int showTime);
}
