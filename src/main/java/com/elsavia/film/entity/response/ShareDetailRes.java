/*
 * Share details: the phones already shared with, the current user's phone and a share count. The
 * list accessors hand over the stored list itself.
 */
package com.elsavia.film.entity.response;

import java.util.List;

public class ShareDetailRes {
    /**
     * 共享手机号
     */
    private List<String> sharedPhones;

    /**
     * 当前用户手机号
     */
    private String currentPhone;

    /**
     * 分享数量
     */
    private int usableShareNums;

    /**
     * Returns the stored list, not a copy, so edits by the caller change this object; it is null
     * until set.
     */
    public List<String> getSharedPhones() {
        return sharedPhones;
    }

    public void setSharedPhones(List<String> sharedPhones) {
        this.sharedPhones = sharedPhones;
    }

    public String getCurrentPhone() {
        return currentPhone;
    }

    public void setCurrentPhone(String currentPhone) {
        this.currentPhone = currentPhone;
    }

    public int getUsableShareNums() {
        return usableShareNums;
    }

    public void setUsableShareNums(int usableShareNums) {
        this.usableShareNums = usableShareNums;
    }

}
