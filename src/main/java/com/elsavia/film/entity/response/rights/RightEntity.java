/*
 * Describes one quota entry: a name, a tip label, total and remaining amounts, and a validity
 * window given as start and end times. It implements Parcelable so that DeviceActiveRrightsInfo
 * can write and read it inside its quota list. The Parcel constructor reads four strings and then
 * two longs, in the same order writeToParcel writes them, so both methods must change together.
 */
package com.elsavia.film.entity.response.rights;

import android.os.Parcel;
import android.os.Parcelable;

public class RightEntity implements Parcelable {


    /**
     * DeviceActiveRrightsInfo passes this CREATOR to createTypedArrayList when it decodes its
     * quota list.
     */
    public static final Creator<RightEntity> CREATOR = new Creator<RightEntity>() {
        @Override
        public RightEntity createFromParcel(Parcel in) {
            return new RightEntity(in);
        }

        @Override
        public RightEntity[] newArray(int size) {
            return new RightEntity[size];
        }
    };
    private String quotaName;//权益名称
    private String quotaNameTips;//权益名称标签
    /**
     * Quantities are kept as strings and nothing here parses them, so they must be converted
     * before any arithmetic or comparison.
     */
    private String totalQuantity;//总量
    private String remainQuantity;//剩余量

    /**
     * The code does not fix a time unit; both times stay 0 until set.
     */
    private long startTime;//有效期开始时间
    private long endTime;//有效期结束时间

    /**
     * Field order here mirrors writeToParcel exactly.
     */
    public RightEntity(Parcel in) {
        quotaName = in.readString();
        quotaNameTips = in.readString();
        totalQuantity = in.readString();
        remainQuantity = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
    }

    /**
     * Leaves every string null and both times at 0.
     */
    public RightEntity() {

    }

    public long getEndTime() {
        return endTime;
    }

    public String getQuotaName() {
        return quotaName;
    }

    public String getQuotaNameTips() {
        return quotaNameTips;
    }

    public String getRemainQuantity() {
        return remainQuantity;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setQuotaName(String quotaName) {
        this.quotaName = quotaName;
    }

    public void setQuotaNameTips(String quotaNameTips) {
        this.quotaNameTips = quotaNameTips;
    }

    public void setRemainQuantity(String remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quotaName);
        dest.writeString(quotaNameTips);
        dest.writeString(totalQuantity);
        dest.writeString(remainQuantity);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }
}
