/*
 * Serializable promotion record. beginTime, endTime and id are longs, isValid is a boolean, and
 * createTime is a string. Each field has a plain getter and setter.
 */
package com.elsavia.film.entity.response;

import java.io.Serializable;

public class PromotionRes implements Serializable {

    /**
     * promotionName?: string; 营销名
     * beginTime?: number; 开始时间戳
     * endTime?: number; 结束时间戳
     * isValid?: boolean; 是否有效
     * remark?: string;备注
     * id?: number; 营销主键id
     * createTime?: string; 创建时间
     */
    private String promotionName;
    private long beginTime;
    private long endTime;
    /**
     * The accessors are isValid and setValid, which bean naming reads as a property called valid,
     * while the field itself is named isValid.
     */
    private boolean isValid;
    private String remark;
    private long id;
    /**
     * A string, unlike the long beginTime and endTime, so it cannot be compared with them
     * directly.
     */
    private String createTime;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
