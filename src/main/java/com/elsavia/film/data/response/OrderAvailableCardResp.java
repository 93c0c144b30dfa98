/*
 * Holds the cards available for an order: a cardType, a total remaining duration string and a list
 * of CardBean entries. Each CardBean has an id, name, type, remaining duration, start and end
 * times and a selected flag. Both classes implement Parcelable so they can be passed between
 * Android components. Each constructor that takes a Parcel reads fields in exactly the order its
 * writeToParcel writes them, and the nested list is rebuilt through CardBean.CREATOR. The request
 * classes reuse CardBean for their cardList.
 */
package com.elsavia.film.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class OrderAvailableCardResp implements Parcelable {

    private int cardType;
    private String totalRemainDuration;
    private List<CardBean> cards;

    public OrderAvailableCardResp() {

    }


    /**
     * Reads cardType, then totalRemainDuration, then cards, matching the order in writeToParcel;
     * reordering one side without the other would misread the parcel.
     */
    public OrderAvailableCardResp(Parcel in) {
        cardType = in.readInt();
        totalRemainDuration = in.readString();
        // createTypedArrayList builds a new list through CardBean.CREATOR, or returns null when a
        // null list was written.
        cards = in.createTypedArrayList(CardBean.CREATOR);
    }

    /**
     * The Parcelable framework looks up this static field by the name CREATOR, so it must keep
     * that name and stay public static final.
     */
    public static final Creator<OrderAvailableCardResp> CREATOR = new Creator<OrderAvailableCardResp>() {
        @Override
        public OrderAvailableCardResp createFromParcel(Parcel in) {
            return new OrderAvailableCardResp(in);
        }

        @Override
        public OrderAvailableCardResp[] newArray(int size) {
            return new OrderAvailableCardResp[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public int getCardType() {
        return cardType;
    }

    public List<CardBean> getCards() {
        return cards;
    }

    public String getTotalRemainDuration() {
        return totalRemainDuration;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCards(List<CardBean> cards) {
        this.cards = cards;
    }

    public void setTotalRemainDuration(String totalRemainDuration) {
        this.totalRemainDuration = totalRemainDuration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: an int, a String, then the typed list.
        dest.writeInt(cardType);
        dest.writeString(totalRemainDuration);
        // writeTypedList records the list length and then calls each CardBean's writeToParcel in
        // turn, so the reading side can rebuild the list.
        dest.writeTypedList(cards);
    }

    @Keep
    public static class CardBean implements Parcelable {
        /**
         * Reads the seven fields in the same order writeToParcel writes them; isSelected comes
         * back from a byte, and any nonzero value means true.
         */
        public CardBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            type = in.readString();
            remainDuration = in.readString();
            startTime = in.readLong();
            endTime = in.readLong();
            isSelected = in.readByte() != 0;
        }

        public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
            @Override
            public CardBean createFromParcel(Parcel in) {
                return new CardBean(in);
            }

            @Override
            public CardBean[] newArray(int size) {
                return new CardBean[size];
            }
        };

        public long getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemainDuration() {
            return remainDuration;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getType() {
            return type;
        }

        /**
         * The bean-style accessors isSelected() and setSelected() name this property selected,
         * while the field is isSelected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemainDuration(String remainDuration) {
            this.remainDuration = remainDuration;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String id, name, type, remainDuration;

        private long startTime, endTime;

        private boolean isSelected;

        /**
         * The no-arg constructor leaves every field at its default: null Strings, zero times and
         * not selected.
         */
        public CardBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(type);
            dest.writeString(remainDuration);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            // The flag goes out as a byte, 1 for true and 0 for false, which the Parcel
            // constructor turns back into a boolean with != 0.
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }
    }
}
