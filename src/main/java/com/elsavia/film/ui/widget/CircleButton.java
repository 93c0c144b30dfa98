/*
 * Button made of a text label over a frame, inflated from widget_circle_button into this
 * RelativeLayout. Its setters change the label's text and color and the frame's background, not
 * the root view's background.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;

public class CircleButton extends RelativeLayout {

    private TextView textView;
    private FrameLayout bgLayout;

    public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public CircleButton(Context context) {
        super(context);
        obtainAttributes(context, null);
    }


    private void initViews(View view) {
        textView = (TextView) view.findViewById(R.id.tv_em_tip);
        bgLayout = (FrameLayout) view.findViewById(R.id.img_applets);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void obtainAttributes(final Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as parent attaches the layout here, so initViews finds the label and
        // frame through the returned view.
        View layout = inflater.inflate(R.layout.widget_circle_button, this);
        initViews(layout);
    }

    public void setButtonBackground(int resId){
        bgLayout.setBackgroundResource(resId);
    }

    public void setTitle(String title){
        textView.setText(title);
    }

    public void setTitleColor(int colorId){
        // colorId is a color resource id, resolved through the context from BaseApp.getContext()
        // rather than this view's context.
        textView.setTextColor(BaseApp.getContext().getColor(colorId));
    }

}
