/*
 * Holds a list of OrderRecord items plus a separate total count, filled through setters or by a
 * mapper. OrderRecord implements Parcelable so one record can be passed between Android
 * components. writeToParcel and the Parcel constructor share one fixed field order, and CREATOR
 * rebuilds records from that stream. The outer class is not parcelable, so only single records or
 * arrays of them travel that way.
 */
package com.elsavia.film.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class OrderRecordListResp {

    private List<OrderRecord> list;

    /**
     * total is kept apart from list and is never computed from list.size(). With no data it stays
     * 0 while list stays null.
     */
    private int total;

    public List<OrderRecord> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<OrderRecord> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Keep
    public static class OrderRecord implements Parcelable {

        private long userId;

        private String mediaMd5;

        //订单ID
        private String orderId;

        //文件ID
        private String mediaId;

        private String language;

        private String name;

        //时长
        private int duration;

        private int status;

        //订单价格
        private String actualPrice;

        //订单类型
        private String orderType;

        /**
         * Reads fields in exactly the order writeToParcel writes them: one long, five strings, two
         * ints, then two strings. Adding or reordering a field on only one side shifts every later
         * read and yields wrong values.
         */
        public OrderRecord(Parcel in) {
            userId = in.readLong();
            mediaMd5 = in.readString();
            orderId = in.readString();
            mediaId = in.readString();
            language = in.readString();
            name = in.readString();
            duration = in.readInt();
            status = in.readInt();
            actualPrice = in.readString();
            orderType = in.readString();
        }

        /**
         * No-argument constructor for building a record through setters, leaving numeric fields at
         * 0 and strings null.
         */
        public OrderRecord() {
        }

        /**
         * Android looks up this public static field by the name CREATOR to unparcel records. It
         * delegates to the Parcel constructor.
         */
        public static final Creator<OrderRecord> CREATOR = new Creator<OrderRecord>() {
            @Override
            public OrderRecord createFromParcel(Parcel in) {
                return new OrderRecord(in);
            }

            @Override
            public OrderRecord[] newArray(int size) {
                // Returns an array of the given size whose slots are all null, for the framework
                // to fill.
                return new OrderRecord[size];
            }
        };

        public String getActualPrice() {
            return actualPrice;
        }

        public int getDuration() {
            return duration;
        }

        public String getLanguage() {
            return language;
        }

        public String getMediaId() {
            return mediaId;
        }

        public String getMediaMd5() {
            return mediaMd5;
        }

        public String getName() {
            return name;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public int getStatus() {
            return status;
        }

        public long getUserId() {
            return userId;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public void setMediaMd5(String mediaMd5) {
            this.mediaMd5 = mediaMd5;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors, which holds because every field is a
            // primitive or a String.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // This order is the contract with the Parcel constructor; for example, userId must be
            // the first long written because it is the first value read back. writeString accepts
            // null and readString then returns null, so null strings survive a round trip.
            parcel.writeLong(userId);
            parcel.writeString(mediaMd5);
            parcel.writeString(orderId);
            parcel.writeString(mediaId);
            parcel.writeString(language);
            parcel.writeString(name);
            parcel.writeInt(duration);
            parcel.writeInt(status);
            parcel.writeString(actualPrice);
            parcel.writeString(orderType);
        }
    }

}
