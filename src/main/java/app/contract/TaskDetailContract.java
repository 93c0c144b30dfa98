/*
 * Launch contract for a task's detail screen. A face task is converted and sent to the face detail
 * activity; any other task goes to the SI detail activity. The returned Intent is read back into a
 * TaskResult.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import com.elsavia.film.conversation.data.response.CSFaceTaskListInfo;
import com.elsavia.film.conversation.ui.face.detail.CSFaceTaskDetailActivity;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import com.elsavia.simultaneous.interpretation.ui.detail.SITaskDetailActivity;

import androidx.activity.result.contract.ActivityResultContract;
import json.JsonUtils2;
import interpret.AudioStatusUtil;

public class TaskDetailContract extends ActivityResultContract<SITaskListResponse.TaskInfo, TaskResult> {

    @Override
    public Intent createIntent(Context context, SITaskListResponse.TaskInfo taskInfo) {
        if (AudioStatusUtil.isFaceTask(taskInfo)) {
            // Serializing the TaskInfo and parsing that JSON as CSFaceTaskListInfo converts one
            // class into the other, so the face screen gets only what that JSON mapping carries
            // over.
            String json = JsonUtils2.toJson(taskInfo);
            CSFaceTaskListInfo csFaceTaskListInfo = JsonUtils2.fromJson(json, CSFaceTaskListInfo.class);
            return CSFaceTaskDetailActivity.createIntent(context, csFaceTaskListInfo);
        } else {
            return SITaskDetailActivity.createIntent(context, taskInfo);
        }
    }

    @Override
    public TaskResult parseResult(int resultCode, Intent intent) {
        // With no data Intent the result is null whatever the result code, so callers must handle
        // a null TaskResult.
        if (intent == null) return null;
        String taskInfoStr = intent.getStringExtra("resultTaskJsonExtras");
        SITaskListResponse.TaskInfo taskInfo = JsonUtils2.fromJson(taskInfoStr, SITaskListResponse.TaskInfo.class);
        return new TaskResult(resultCode, taskInfo);
    }
}
