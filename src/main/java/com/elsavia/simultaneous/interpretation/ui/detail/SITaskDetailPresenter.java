package com.elsavia.simultaneous.interpretation.ui.detail;

import app.interpretation.AudioKind;
import app.interpretation.TranscriptType;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import mvp.BasePresenter;

public interface SITaskDetailPresenter extends BasePresenter<SITaskDetailView>{
    void loadDetail(SITaskListResponse.TaskInfo taskId);

    void fetchShareLink(SITaskListResponse.TaskInfo taskId);

    void downloadWord(SITaskListResponse.TaskInfo item, TranscriptType type);

    void shareAudio(SITaskListResponse.TaskInfo audioKind ,AudioKind audioType);

    void showAccurateDetail(SITaskDetailResult mediaId, boolean accurateInSwitch);

    /**
     * Both ints are passed unchanged, in this order, to the repository's exportText call.
     */
    void submitSwitchStatus(SITaskListResponse.TaskInfo mediaId, int startSubtitleIndex, int endSubtitleIndex);
}
