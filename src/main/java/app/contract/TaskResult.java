/*
 * Pairs an int with a task parsed from a detail screen's result; TaskDetailContract puts the
 * activity result code in index.
 */
package app.contract;

import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

public class TaskResult {
    public final int index;
    public final SITaskListResponse.TaskInfo taskInfo;

    public TaskResult(int index, SITaskListResponse.TaskInfo taskInfo) {
        this.index = index;
        this.taskInfo = taskInfo;
    }
}
