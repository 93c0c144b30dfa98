/*
 * Holds a response made of a list of cards, each pairing a product id with a start time and an end
 * time stored as longs. @Keep on both classes stops code shrinking from removing or renaming them,
 * so the field names stay as written.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class VirtualProductValidityListResp {

    /**
     * Null until setCards is called. getCards hands back this same list object, so changes a
     * caller makes to it show up here.
     */
    private List<CardValidityTime> cards;

    public List<CardValidityTime> getCards() {
        return cards;
    }

    public void setCards(List<CardValidityTime> cards) {
        this.cards = cards;
    }


    @Keep
    public static class CardValidityTime {

        private long endTime;

        private long productId;

        private long startTime;

        public long getEndTime() {
            return endTime;
        }

        public long getProductId() {
            return productId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
