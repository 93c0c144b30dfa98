/*
 * Holds one personal info entry: title, summary, url, type, index and remark. The fields have no
 * setters, so values are filled in through the nested Builder. toBuilder copies all six fields
 * into a fresh builder, so a caller can change some of them and build a new item while the
 * original stays as it was.
 */
package com.elsavia.film.ui.business.mine.personal_info;

public class PersonalInfoItem {
    private String title;
    private String summary;
    private String url;
    private int type;
    /**
     * Both here and in Builder, index defaults to -1, so an item built without calling index()
     * reports -1, while type defaults to 0.
     */
    private int index = -1;
    private String remark;

    public static Builder builder() {
        return new Builder();
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private String title;
        private String summary;
        private String url;
        private int type;
        private int index = -1;
        private String remark;

        private Builder() {
        }

        /**
         * Copy constructor used by toBuilder; it can read the item's private fields directly
         * because Builder is nested in the same class.
         */
        private Builder(PersonalInfoItem item) {
            title = item.title;
            summary = item.summary;
            url = item.url;
            type = item.type;
            index = item.index;
            remark = item.remark;
        }

        /**
         * Each call makes a new item from the builder's current values, so one builder can produce
         * several independent items.
         */
        public PersonalInfoItem build() {
            PersonalInfoItem item = new PersonalInfoItem();
            item.title = title;
            item.summary = summary;
            item.url = url;
            item.type = type;
            item.index = index;
            item.remark = remark;
            return item;
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
