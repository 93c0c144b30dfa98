/*
 * Plain mutable holder for one item's values, read and written only through matching getters and
 * setters with no checks or derived fields.
 */
package com.elsavia.film.ui.widget;

public class MyRightItemModel {

    /**
     * Until set, the booleans read false, the counts and rightItemId read 0, and name and sn read
     * null. Callers therefore cannot tell an unset value from a real zero or false.
     */
    private boolean assignable;
    private int total;
    private int totalRemain;
    private int currentMonthRemain;
    private int preMonth;
    /**
     * Held as a long while the counts are int, so ids beyond the int range keep their value.
     */
    private long rightItemId;
    private String name;
    private String sn;
    private boolean shareable;


    public boolean isAssignable() {
        return assignable;
    }

    public void setAssignable(boolean assignable) {
        this.assignable = assignable;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalRemain() {
        return totalRemain;
    }

    public void setTotalRemain(int totalRemain) {
        this.totalRemain = totalRemain;
    }

    public int getCurrentMonthRemain() {
        return currentMonthRemain;
    }

    public void setCurrentMonthRemain(int currentMonthRemain) {
        this.currentMonthRemain = currentMonthRemain;
    }

    public int getPreMonth() {
        return preMonth;
    }

    public void setPreMonth(int preMonth) {
        this.preMonth = preMonth;
    }

    public long getRightItemId() {
        return rightItemId;
    }

    public void setRightItemId(long rightItemId) {
        this.rightItemId = rightItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }
}
