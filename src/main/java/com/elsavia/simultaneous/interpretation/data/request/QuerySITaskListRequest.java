/*
 * Builds the paging query for a task list: a page number plus a nested Condition filter. Defaults
 * are 20 items per page, isAsc false and property "create_time", so a caller usually only needs to
 * set pageNum. The getters return the stored objects themselves, not copies, so changing a
 * returned Condition changes this request.
 */
package com.elsavia.simultaneous.interpretation.data.request;

import androidx.annotation.Keep;

@Keep
public class QuerySITaskListRequest {
    private int pageNum;
    private Condition condition = new Condition();
    private boolean isAsc = false;
    private int pageSize = 20;
    private String property = "create_time";

    /**
     * The no-arg constructor leaves pageNum at Java's int default of 0. This one sets it, and
     * every other field keeps its declared default.
     */
    public QuerySITaskListRequest(int pageNum) {
        this.pageNum = pageNum;
    }

    public QuerySITaskListRequest() {
    }

    public Condition getCondition() {
        return condition;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProperty() {
        return property;
    }

    public boolean isAsc() {
        return isAsc;
    }

    public void setAsc(boolean asc) {
        isAsc = asc;
    }

    /**
     * Stores whatever it is given, including null. That replaces the Condition created at
     * construction.
     */
    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProperty(String property) {
        this.property = property;
    }


    @Keep
    public static class Condition {
        private int periodType = 3;
        /**
         * Starts as a new four-element array for each instance. getStatusList returns that same
         * array, so writing into it edits the request.
         */
        private int[] statusList = {-1, -2, -3, 2};

        public int getPeriodType() {
            return periodType;
        }

        public int[] getStatusList() {
            return statusList;
        }

        public void setPeriodType(int periodType) {
            this.periodType = periodType;
        }

        public void setStatusList(int[] statusList) {
            this.statusList = statusList;
        }
    }
}
