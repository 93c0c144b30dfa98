/*
 * Callbacks a rename presenter uses to tell the dialog whether the rename request succeeded or
 * failed.
 */
package com.elsavia.simultaneous.interpretation.ui.task.rename;

import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import mvp.BaseView;

public interface RenameView extends BaseView {

    void onRenameFailed();

    void onRenameSuccess(SITaskListResponse.TaskInfo taskInfo, String newName);
}
