/*
 * Callbacks the presenter uses to update the task detail screen: show the loaded entries, and
 * share a downloaded file given its local path.
 */
package com.elsavia.film.conversation.ui.face.detail;

import com.elsavia.film.conversation.data.response.CSFaceTaskDetailResponse;
import com.elsavia.film.conversation.data.response.CSFaceTaskListInfo;

import java.util.List;

import mvp.BaseView;

public interface TaskDetailView extends BaseView {

    void showFaceModes(List<CSFaceTaskDetailResponse.FaceMode> faceModes);

    void shareFile(CSFaceTaskListInfo taskInfo, String localPath);

}
