/*
 * Models microphone equity cards: a list of CardInfo with a total count. Each card carries assign
 * and share counts and flags, group identifiers, a serial string, use-range strings and a list of
 * QuotaInfo quotas. QuotaInfo gives a quota's id, names, start and end times, and its total and
 * remaining amounts as strings. Both nested classes implement Serializable, but the outer class
 * does not, so Java serialization covers cards and quotas only.
 */
package com.elsavia.film.data.response;

import java.io.Serializable;
import java.util.List;

public class UserMicrophoneEquityCardResp {

    /**
     * QuotaInfo must stay Serializable because CardInfo holds a List of it, and serializing a card
     * walks into every quota in that list.
     */
    public static class QuotaInfo implements Serializable {

        //额度使用结束时间
        private long endTime;

        //额度ID
        private String quotaId;

        //额度名称
        private String quotaName;

        //额度名称Tips
        private String quotaNameTips;

        //剩余数量
        private String remainQuantity;

        //额度使用开始时间
        private long startTime;

        //额度数量
        private String totalQuantity;

        public long getEndTime() {
            return endTime;
        }

        public String getQuotaId() {
            return quotaId;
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

        public void setQuotaId(String quotaId) {
            this.quotaId = quotaId;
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
    }

    /**
     * Every field is a primitive, a String or a List. Serialization therefore succeeds as long as
     * the list objects themselves are serializable implementations such as ArrayList.
     */
    public static class CardInfo implements Serializable {
        //重名通行证可转让次数
        private int assignNum;

        /**
         * canAssign and canShare are stored independently of assignNum and shareNum, and nothing
         * here keeps a flag consistent with any count.
         */
        private boolean canAssign;

        // 是否可转让
        private boolean canShare;

        //重名通行证当前用户类型
        private String groupCurrentUserType;

        // 重名通行证分配id
        private String groupId;

        // 重名通行证额度信息
        private List<QuotaInfo> quotaList;

        //重名通行证可以分配的剩余次数
        private int shareNum;

        /**
         * sn is kept as an opaque string with no format check.
         */
        private String sn;

        public int getAssignNum() {
            return assignNum;
        }

        public String getGroupCurrentUserType() {
            return groupCurrentUserType;
        }

        public String getGroupId() {
            return groupId;
        }

        public List<QuotaInfo> getQuotaList() {
            return quotaList;
        }

        public int getShareNum() {
            return shareNum;
        }

        public String getSn() {
            return sn;
        }


        public void setAssignNum(int assignNum) {
            this.assignNum = assignNum;
        }

        public void setGroupCurrentUserType(String groupCurrentUserType) {
            this.groupCurrentUserType = groupCurrentUserType;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setQuotaList(List<QuotaInfo> quotaList) {
            this.quotaList = quotaList;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * The boolean accessors put the is prefix on fields already named canAssign and canShare,
         * which gives bean properties named canAssign and canShare.
         */
        public boolean isCanAssign() {
            return canAssign;
        }

        public boolean isCanShare() {
            return canShare;
        }

        public void setCanAssign(boolean canAssign) {
            this.canAssign = canAssign;
        }

        public void setCanShare(boolean canShare) {
            this.canShare = canShare;
        }

        //卡适用范围
        private List<String> useRange;

        /**
         * useRange here is a List of strings, whereas UserDurationCardResp stores useRange as a
         * single String, so code that handles both must convert between them.
         */
        public List<String> getUseRange() {
            return useRange;
        }

        public void setUseRange(List<String> useRange) {
            this.useRange = useRange;
        }
    }


    /**
     * list is null until set and total defaults to 0. total is not computed from the list.
     */
    private List<CardInfo> list;

    private int total;

    public List<CardInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<CardInfo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
