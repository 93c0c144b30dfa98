/*
 * Value produced by one poll round: the local task list after removals, the tasks still running on
 * the server, and whether anything changed.
 */
package com.elsavia.film.ui.business.home;

import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import java.util.List;

public class SyncResult {
    public final List<SITaskListResponse.TaskInfo> localTasks;
    /**
     * Null when the round had nothing to poll.
     */
    public final List<SITaskListResponse.TaskInfo> syncedTasks;
    public final boolean changed;

    public SyncResult(List<SITaskListResponse.TaskInfo> localTasks,
                      List<SITaskListResponse.TaskInfo> syncedTasks,
                      boolean changed) {
        this.localTasks = localTasks;
        this.syncedTasks = syncedTasks;
        this.changed = changed;
    }
}
