/*
 * Describes one page of an order record listing: paging numbers, a sort property with its
 * direction flag, and an optional Condition holding filters. Without any setter calls it asks for
 * page 1 with 20 per page, sorted by create_time with isAsc false.
 */
package com.elsavia.film.data.request;

public class OrderRecordListReq {

    private Condition condition;
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * The bean-style accessors isAsc() and setAsc() name this property asc, while the field itself
     * is isAsc.
     */
    private boolean isAsc;
    private String property = "create_time";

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

    public static class Condition {
        /**
         * An Integer, so it can be left null, unlike the int fields of the outer class.
         */
        private Integer periodType;
        /**
         * getStatusList returns this same array, so writes into it change the request.
         */
        private int[] statusList;

        public Integer getPeriodType() {
            return periodType;
        }

        public int[] getStatusList() {
            return statusList;
        }

        public void setPeriodType(Integer periodType) {
            this.periodType = periodType;
        }

        public void setStatusList(int[] statusList) {
            this.statusList = statusList;
        }
    }
}
