/*
 * Callbacks the detail presenter invokes on the Android main thread for a task's detail, share
 * link, downloaded files and status changes. The accurate callbacks receive the result object the
 * presenter polls with. showAccurateStatusTip receives the presenter's integer codes 1, 2 or 3.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import app.interpretation.AudioKind;
import app.interpretation.TranscriptType;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import mvp.BaseView;

public interface SITaskDetailView extends BaseView{
    void showDetail(SITaskDetailResult detailResult);

    void onShareLinkReady(String link);

    void onAudioFileDownloaded(SITaskListResponse.TaskInfo item, AudioKind audioKind, String fileName);

    void onWordFileDownloaded(SITaskListResponse.TaskInfo item, TranscriptType type, String fileName);

    void onAudioStatusChanged(SITaskDetailResult result);

    void onAccurateCompleted();

    void onAccuratePending(SITaskDetailResult data);

    void showAccurateStatusTip(int status);

    void onAccurateStarted(SITaskDetailResult result);

}
