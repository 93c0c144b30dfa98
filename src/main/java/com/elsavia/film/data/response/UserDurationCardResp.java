/*
 * Lists duration cards as a list of CardInfo plus a total count. Each CardInfo has a validity
 * window as two longs, a name, a type code, a use range and two remaining amounts kept as strings.
 * TYPE_BUSINESS_EQUITY_CARD is a type code that callers can compare getType() with.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UserDurationCardResp {

    @Keep
    public static class CardInfo {
        // 商务权益卡
        public final static int TYPE_BUSINESS_EQUITY_CARD = 9;

        //卡到期时间
        private long endTime;

        //卡名称
        private String name;

        //标准时长剩余时长
        private String remain;

        /**
         * slowRemain is text like remain, so comparing or adding amounts means parsing both first.
         */
        private String slowRemain;

        //卡开始时间
        private long startTime;

        //卡类型
        private int type;

        //卡适用范围
        private String useRange;

        public long getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public String getRemain() {
            return remain;
        }

        public String getSlowRemain() {
            return slowRemain;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public String getUseRange() {
            return useRange;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }

        public void setSlowRemain(String slowRemain) {
            this.slowRemain = slowRemain;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUseRange(String useRange) {
            this.useRange = useRange;
        }
    }

    /**
     * list is null until set and total defaults to 0. total is held on its own and is not computed
     * from the list.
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
