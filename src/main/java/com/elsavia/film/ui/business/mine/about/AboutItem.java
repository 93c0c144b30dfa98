/*
 * An immutable pair of a row label and a callback that receives that same label as its title when
 * the row is tapped.
 */
package com.elsavia.film.ui.business.mine.about;

public class AboutItem {
    public final String text;
    public final LinkClickListener listener;

    public AboutItem(String text, LinkClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public LinkClickListener getListener() {
        return listener;
    }

    public String getText() {
        return text;
    }

    public interface LinkClickListener {
        void accept(String title);
    }
}
