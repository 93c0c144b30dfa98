/*
 * Holds one device's rights summary: group id, the current user's type, serial, assigned and
 * shared counts, two permission flags, usage notes and a list of quota entries. It implements
 * Parcelable so the object can be passed between Android components. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them: three strings, two ints, two flag
 * bytes, a string list, then a typed list of RightEntity. A field added to one method but not the
 * other, or at a different position, shifts every later read onto the wrong bytes.
 */
package com.elsavia.film.entity.response.rights;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceActiveRrightsInfo implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates an array of the given size filled with nulls.
     */
    public static final Creator<DeviceActiveRrightsInfo> CREATOR =
            new Creator<DeviceActiveRrightsInfo>() {
                @Override
                public DeviceActiveRrightsInfo createFromParcel(Parcel in) {
                    return new DeviceActiveRrightsInfo(in);
                }

                @Override
                public DeviceActiveRrightsInfo[] newArray(int size) {
                    return new DeviceActiveRrightsInfo[size];
                }
            };
    private String groupId;//群组id
    private String groupCurrentUserType;//用户类型
    private String sn;
    private int assignNum;//已分配个数
    private int shareNum;//已共享个数
    private boolean canAssign;//是否可以分配
    private boolean canShare;//是否可以共享
    private List<String> useRange;//权益说明

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    private List<RightEntity> quotaList;//权益列表

    /**
     * Reads in the same order as writeToParcel; the two must be changed together.
     */
    public DeviceActiveRrightsInfo(Parcel in) {
        groupId = in.readString();
        groupCurrentUserType = in.readString();
        sn = in.readString();
        assignNum = in.readInt();
        shareNum = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads back as true, matching the 1
        // or 0 written in writeToParcel.
        canAssign = in.readByte() != 0;
        canShare = in.readByte() != 0;
        // A null list written by writeStringList comes back as null here, not as an empty list, so
        // getUseRange can still return null after a round trip.
        useRange = in.createStringArrayList();
        // Each quota entry is rebuilt through RightEntity.CREATOR, so RightEntity's own read and
        // write order must also stay matched.
        quotaList = in.createTypedArrayList(RightEntity.CREATOR);
    }

    /**
     * Leaves strings and lists null, counts at 0 and flags false until the setters fill them.
     */
    public DeviceActiveRrightsInfo() {

    }

    public int getAssignNum() {
        return assignNum;
    }

    public String getGroupCurrentUserType() {
        return groupCurrentUserType;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this object.
     */
    public List<RightEntity> getQuotaList() {
        return quotaList;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getSn() {
        return sn;
    }

    public List<String> getUseRange() {
        return useRange;
    }

    public boolean isCanAssign() {
        return canAssign;
    }

    public void setAssignNum(int assignNum) {
        this.assignNum = assignNum;
    }

    public void setCanAssign(boolean canAssign) {
        this.canAssign = canAssign;
    }

    public void setGroupCurrentUserType(String groupCurrentUserType) {
        this.groupCurrentUserType = groupCurrentUserType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setQuotaList(List<RightEntity> quotaList) {
        this.quotaList = quotaList;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUseRange(List<String> useRange) {
        this.useRange = useRange;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupCurrentUserType);
        dest.writeString(sn);
        dest.writeInt(assignNum);
        dest.writeInt(shareNum);
        dest.writeByte((byte) (canAssign ? 1 : 0));
        dest.writeByte((byte) (canShare ? 1 : 0));
        dest.writeStringList(useRange);
        dest.writeTypedList(quotaList);
    }
}
