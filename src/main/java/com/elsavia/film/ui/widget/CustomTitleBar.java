/*
 * Title bar inflated from custom_title_bar, with a back icon, a title, a service layout and a
 * right history icon. XML attributes set the title text and color and the back icon's visibility
 * and image. The methods then expose the children or change the title, the back click handler and
 * the service layout's visibility.
 */
package com.elsavia.film.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.film.R;

public class CustomTitleBar extends RelativeLayout {

    private ImageView imgBack;
    private LinearLayout customPhoneLL;
    private TextView txtTitle;
    private ImageView imgMyRightHistory;

    public CustomTitleBar(Context context) {
        // Inflates nothing, so the child fields stay null; the methods below need the two-argument
        // constructor, which XML inflation uses.
        super(context);
    }

    @SuppressLint("ResourceAsColor")
    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.custom_title_bar, this, true);
        imgBack = findViewById(R.id.imgBack);
        txtTitle = findViewById(R.id.txtTitle);
        customPhoneLL = findViewById(R.id.customPhoneLL);
        imgMyRightHistory = findViewById(R.id.imgMyRightHistory);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        int id = t.getResourceId(R.styleable.CustomTitleBar_titleText, R.string.title);
        txtTitle.setText(id);
        // The color attribute is a resource id whose string value goes to Color.parseColor, which
        // throws IllegalArgumentException for text it cannot read.
        int color = t.getResourceId(R.styleable.CustomTitleBar_titleTextColor, R.color.menu_layer_bg);
        txtTitle.setTextColor(Color.parseColor(getResources().getString(color)));
        if (t.getBoolean(R.styleable.CustomTitleBar_imgBackVis, true)) {
            imgBack.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the hidden back icon still takes up its space in the
            // layout.
            imgBack.setVisibility(INVISIBLE);
        }
        int back = t.getResourceId(R.styleable.CustomTitleBar_imgBackSrc, R.mipmap.top_back);
        imgBack.setImageDrawable(getResources().getDrawable(back, null));
        t.recycle();
    }

    public ImageView getImgMyRightHistory() {
        return imgMyRightHistory;
    }

    public LinearLayout getPhoneLayout(){
        return customPhoneLL;
    }

    /**
     * Only shows the layout; nothing in this class hides it again.
     */
    public void setCustomServiceShow(){

        customPhoneLL.setVisibility(VISIBLE);

    }

    public void setImgBackClick(View.OnClickListener click) {
        // A null listener is ignored, so an existing one cannot be cleared here.
        if (click == null) return;
        imgBack.setOnClickListener(click);
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }
}
