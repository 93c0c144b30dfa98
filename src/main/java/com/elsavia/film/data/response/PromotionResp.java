/*
 * Holds one promotion: an id, a name, a remark, a begin and end time as longs, a creation time
 * kept as text, and a validity flag. NON_RTT_LIMIT_FREE_NAME is a fixed name that callers can
 * compare a promotion name with.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class PromotionResp {

    /**
     * 非实时无限免
     */
    public static final String NON_RTT_LIMIT_FREE_NAME = "NonRttLimitFree";

    //无限免开始时间
    private long beginTime;

    //创建时间
    private String createTime;

    //无限免结束时间
    private long endTime;

    //无限免ID
    private long id;

    //无限免活动名称
    private String promotionName;

    /**
     * remark is free text with no rule applied here.
     */
    private String remark;

    //无限免活动是否在进行中
    private boolean isValid;

    public long getBeginTime() {
        return beginTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The field isValid is paired with accessors isValid and setValid. A bean-style mapper
     * therefore sees a property named valid, while a mapper that reads fields directly uses
     * isValid.
     */
    public boolean isValid() {
        return isValid;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
