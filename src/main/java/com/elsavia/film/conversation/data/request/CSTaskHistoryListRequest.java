/*
 * Request body for a paged task history query: a page size starting at 50 and a Condition holding
 * a status list and a dialogue id.
 */
package com.elsavia.film.conversation.data.request;

import androidx.annotation.Keep;

@Keep
public class CSTaskHistoryListRequest {

    private int pageSize = 50;

    private Condition condition = new Condition();

    public Condition getCondition() {
        return condition;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Keep
    public static class Condition {

        /**
         * Defaults to statuses 1 and 2. The getter hands back this same array, so editing it in
         * place changes the request.
         */
        private int[] statusList = new int[] { 1, 2 };

        private String dialogueId = "";

        public String getDialogueId() {
            return dialogueId;
        }

        public int[] getStatusList() {
            return statusList;
        }

        public void setDialogueId(String dialogueId) {
            this.dialogueId = dialogueId;
        }

        public void setStatusList(int[] statusList) {
            this.statusList = statusList;
        }
    }
}
