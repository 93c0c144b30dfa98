/*
 * Shows a title bar that inflates its layout into itself and reads the title, back icon and
 * divider visibility from XML attributes. A back click goes to titleBarClickListener when set,
 * otherwise to onBackPressed on the context as an Activity. A right-text click reaches only the
 * listener. The setters change each part after construction.
 */
package com.elsavia.ztapp.unified.common.view.bar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsavia.ztapp.unified.R;

/**
 * 统一的标题栏
 */
public class TitleBar extends ConstraintLayout {
    private ImageView backButton;
    private TextView titleText;
    private TextView rightTextView;
    private final View ivLine;
    public Context context;
    /**
     * 返回按钮和右边文字的点击回调
     */
    public TitleBarClickListener titleBarClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * Loads the string resource through the stored context.
     */
    public void setTitle(int resId) {
        String title = (String) context.getText(resId);
        titleText.setText(title);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.context = context;
        // Defaults: the built-in back icon when bar_back is absent, and a visible divider when
        // bar_line is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.unified_titlebar, defStyleAttr, 0);
        String title = typedArray.getString(R.styleable.unified_titlebar_bar_title);
        int backIconId = typedArray.getResourceId(R.styleable.unified_titlebar_bar_back, R.mipmap.unified_icon_base_back);
        boolean hasLine = typedArray.getBoolean(R.styleable.unified_titlebar_bar_line, true);
        typedArray.recycle();

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the children land inside this layout and findViewById on this
        // finds them.
        mInflater.inflate(R.layout.layout_tj_title_bar, this, true);

        backButton = this.findViewById(R.id.backButton);
        titleText = this.findViewById(R.id.titleText);
        ivLine = this.findViewById(R.id.iv_line);
        ivLine.setVisibility(hasLine ? View.VISIBLE : View.GONE);
        // A missing or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        setBackIcon(backIconId);
        rightTextView = this.findViewById(R.id.tv_right);

        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns without action while the back button is not visible.
                if (backButton.getVisibility() != VISIBLE) {
                    return;
                }
                if (titleBarClickListener != null) {
                    titleBarClickListener.onBackClick();
                } else {
                    // If the context is not an Activity, the cast throws and the exception is
                    // caught, so the click does nothing.
                    try {
                        ((Activity) context).onBackPressed();
                    } catch (Exception e) {
                    }
                }

            }
        });

        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text has no default action without a listener.
                if (titleBarClickListener != null) {
                    titleBarClickListener.rightTextClick();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }


    public void setBackButtonVisible(boolean isVisible) {
        backButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setBackIcon(int backIconId) {
        backButton.setImageResource(backIconId);
    }

    public void setBg(int res) {
        setBackgroundResource(res);
    }

    public void setLineVisible(boolean isVisible) {
        ivLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置右文字的文字
     *
     * @param content 右侧按钮文字
     */
    public void setRightText(String content) {

        rightTextView.setText(content);
    }

    /**
     * 设置右边按钮显示
     *
     * @param isVisible 右边按钮是否显示
     */
    public void setRightTextViewVisible(boolean isVisible) {

        rightTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds one listener; setting null brings back the onBackPressed fallback for the back button.
     */
    public void setTitleBarClickListener(TitleBarClickListener titleBarClickListener) {
        this.titleBarClickListener = titleBarClickListener;
    }

    /**
     * 标题加粗设置
     */
    public void setTitleBold(boolean isBold) {
        // defaultFromStyle uses the default font family, replacing any custom typeface on the
        // title.
        titleText.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

}
