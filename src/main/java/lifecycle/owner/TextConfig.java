/*
 * Immutable set of seven dialog text strings built through the nested Builder. The constructor
 * copies each value through the Builder's static read methods, so later builder changes do not
 * affect a built config; fields never set on the builder come out as empty strings, while a setter
 * given null stores null.
 */
package lifecycle.owner;

public class TextConfig {
    public final String message;
    public final String title;
    public final String negative;
    public final String subtitle;
    public final String footer;
    public final String key;
    public final String hint;

    public TextConfig(Builder builder) {
        this.message = Builder.readMessage(builder);
        this.negative = Builder.readNegative(builder);
        this.title = Builder.readTitle(builder);
        this.subtitle = Builder.readSubtitle(builder);
        this.footer = Builder.readFooter(builder);
        this.key = Builder.readKey(builder);
        this.hint = Builder.readHint(builder);

    }

    /**
     * Only title, subtitle, footer and hint have getters; message, negative and key are read
     * through the public final fields.
     */
    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFooter() {
        return footer;
    }

    public String getHint() {
        return hint;
    }

    public static class Builder {
        public String message = "";
        public String negative = "";
        public String title = "";
        public String subtitle = "";
        public String footer = "";
        public String key = "";
        public String hint = "";

        public static String readHint(Builder builder) {
            return builder.hint;
        }

        public static String readNegative(Builder builder) {
            return builder.negative;
        }

        public static String readTitle(Builder builder) {
            return builder.title;
        }

        public static String readSubtitle(Builder builder) {
            return builder.subtitle;
        }

        public static String readFooter(Builder builder) {
            return builder.footer;
        }

        public static String readKey(Builder builder) {
            return builder.key;
        }

        public static String readMessage(Builder builder) {
            return builder.message;
        }

        /**
         * build can be called repeatedly; each call snapshots the builder's values at that moment
         * into a new TextConfig.
         */
        public TextConfig build() {
            return new TextConfig(this);
        }

        /**
         * Setters return this for chaining and do no validation, so null or repeated values are
         * stored as given, with the last call winning.
         */
        public Builder setMessage(String message) {
            this.message = message;

            return this;
        }

        public Builder setNegative(String negative) {
            this.negative = negative;

            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;

            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;

            return this;
        }

        public Builder setFooter(String footer) {
            this.footer = footer;

            return this;
        }

        public Builder setKey(String key) {
            this.key = key;

            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;

            return this;
        }
    }
}
