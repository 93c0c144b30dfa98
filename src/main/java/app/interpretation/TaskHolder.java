/*
 * Wraps one TaskInfo entry from the task list response in a final field.
 */
package app.interpretation;

import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

public class TaskHolder {
    public final SITaskListResponse.TaskInfo taskInfo;

    public TaskHolder(SITaskListResponse.TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
