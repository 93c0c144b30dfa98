/*
 * Contract the rename dialog calls to rename a task; implementations answer through RenameView.
 */
package com.elsavia.simultaneous.interpretation.ui.task.rename;

import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import mvp.BasePresenter;

public interface RenamePresenter extends BasePresenter<RenameView> {

    void renameTask(SITaskListResponse.TaskInfo taskInfo, String newName);
}
