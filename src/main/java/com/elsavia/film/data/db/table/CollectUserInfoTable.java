/*
 * Holds one record of collected personal information: its content, a user id, a time and a numeric
 * type, with plain getters and setters. CacheManager.query reads back the records of one type
 * whose time is at least a start time, newest first. So type and time are the fields that
 * selection and order depend on.
 */
package com.elsavia.film.data.db.table;

/**
 * One collected item of personal information (table COLLECT_USER_INFO_TABLE), keyed by its content.
 */
public class CollectUserInfoTable {
    private String content;
    private String userId;
    private long time;
    private int type;

    public CollectUserInfoTable(String content, String userId, long time, int type) {
        this.content = content;
        this.userId = userId;
        this.time = time;
        this.type = type;
    }

    /**
     * Leaves content and userId null and time and type 0 until the setters fill them.
     */
    public CollectUserInfoTable() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
