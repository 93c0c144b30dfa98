/*
 * Holds a user's rights list as Serializable data. There are flags for assigning and sharing,
 * counts for each, group identifiers, a list of quota entries and a list of use-range labels.
 * Every accessor reads or writes its field directly, and no check here links a flag to its count.
 */
package com.elsavia.film.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * @desc : 用户权益列表查询 请求响应参数
 */
public class MyRightListRes implements Serializable {

    /**
     * canAssign : true
     * canShare : true
     * groupCurrentUserType : ADMIN
     * groupId : 77a993d9bcac4bd3ba78a08b23f7026b
     * quotaList : [{"endTime":1500259199000,"quotaName":"超值会员","quotaNameTips":"超值会员（300小时）","remainQuantity":"300","startTime":1499621966000,"totalQuantity":"300"}]
     * sn : GC-TU7894561230fj1v3g3m1
     * useRange : ["转写"]
     */

    private boolean canAssign;
    /**
     * canAssign and canShare are independent of assignNum and shareNum, so a true flag can come
     * with a count of 0.
     */
    private boolean canShare;
    private String groupCurrentUserType;
    private String groupId;
    private String sn;
    /**
     * Stays null until setQuotaList is called.
     */
    private List<QuotaListDTO> quotaList;
    /**
     * 可转让数量
     */
    private int assignNum;
    /**
     * 分享额度
     */
    private int shareNum;
    /**
     * A plain list of labels, shown as one text entry in the sample above.
     */
    private List<String> useRange;

    public boolean isCanAssign() {
        return canAssign;
    }

    public void setCanAssign(boolean canAssign) {
        this.canAssign = canAssign;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public String getGroupCurrentUserType() {
        return groupCurrentUserType;
    }

    public void setGroupCurrentUserType(String groupCurrentUserType) {
        this.groupCurrentUserType = groupCurrentUserType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getAssignNum() {
        return assignNum;
    }

    public void setAssignNum(int assignNum) {
        this.assignNum = assignNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this object.
     */
    public List<QuotaListDTO> getQuotaList() {
        return quotaList;
    }

    public void setQuotaList(List<QuotaListDTO> quotaList) {
        this.quotaList = quotaList;
    }

    public List<String> getUseRange() {
        return useRange;
    }

    public void setUseRange(List<String> useRange) {
        this.useRange = useRange;
    }

    /**
     * One quota entry. The quantities are kept as strings while the start and end times are longs,
     * so numeric work on quantities needs parsing first.
     */
    public static class QuotaListDTO implements Serializable {
        /**
         * endTime : 1500259199000
         * quotaName : 超值会员
         * quotaNameTips : 超值会员（300小时）
         * remainQuantity : 300
         * startTime : 1499621966000
         * totalQuantity : 300
         */

        private long endTime;
        private String quotaName;
        private String quotaNameTips;
        /**
         * A string, so comparing remaining with total (for example "300" against "300") must parse
         * both values, or a plain string comparison will misorder them, e.g. "90" sorts after
         * "300".
         */
        private String remainQuantity;
        private long startTime;
        private String totalQuantity;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getQuotaName() {
            return quotaName;
        }

        public void setQuotaName(String quotaName) {
            this.quotaName = quotaName;
        }

        public String getQuotaNameTips() {
            return quotaNameTips;
        }

        public void setQuotaNameTips(String quotaNameTips) {
            this.quotaNameTips = quotaNameTips;
        }

        public String getRemainQuantity() {
            return remainQuantity;
        }

        public void setRemainQuantity(String remainQuantity) {
            this.remainQuantity = remainQuantity;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }
    }


}
