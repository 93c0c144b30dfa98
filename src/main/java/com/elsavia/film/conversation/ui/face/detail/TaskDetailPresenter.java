/*
 * Actions the task detail screen asks of its presenter: load the task's entries and download its
 * document for sharing.
 */
package com.elsavia.film.conversation.ui.face.detail;

import com.elsavia.film.conversation.data.response.CSFaceTaskListInfo;

import mvp.BasePresenter;

public interface TaskDetailPresenter extends BasePresenter<TaskDetailView> {

    void loadFaceModes(CSFaceTaskListInfo taskInfo);

    void downloadDocument(CSFaceTaskListInfo taskInfo);
}
