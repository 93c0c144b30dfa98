/*
 * Clickable text span that forwards clicks to the subclass's onClickEvent and draws the text in a
 * fixed color without an underline.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class ClickLinkSpan extends ClickableSpan {

    private Context mContext;

    @Override
    public void onClick(View view) {
        onClickEvent();
    }

    public abstract void onClickEvent();

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xFF1E64FF);
        ds.setUnderlineText(false);
    }

}
