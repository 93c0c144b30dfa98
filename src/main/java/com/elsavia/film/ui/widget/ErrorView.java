/*
 * Dismissable message banner inflated from error_view: setErrorContent shows it with the given
 * text and records a type, and the close icon hides it again.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.film.R;

public class ErrorView extends RelativeLayout {

    private TextView contentTxt;
    private ImageView closeImg;
    private int type;

    public ErrorView(Context context) {
        super(context);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.error_view, this);
        closeImg = rootView.findViewById(R.id.icon_close);
        contentTxt = rootView.findViewById(R.id.content);
        // Closing only hides the view; the text and type stay as last set.
        closeImg.setOnClickListener(v -> close());
    }

    public void close(){
        setVisibility(GONE);
    }

    /**
     * Returns the type from the last setErrorContent call, or 0 if it was never called.
     */
    public int getType() {
        return type;
    }

    public void setErrorContent(String content,int type) {
        // Shows the banner on every call, even if it was closed before.
        setVisibility(VISIBLE);
        this.type = type;
        contentTxt.setText(content);
    }
}
