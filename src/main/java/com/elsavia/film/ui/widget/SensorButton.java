/*
 * Compound view that shows an icon and a text label, either stacked or side by side. It inflates
 * view_sensor_button into itself and reads the icon, label, text colour and rotation from XML
 * attributes. Every constructor runs obtainAttributes, which looks up the two children once, and
 * the public setters then pass their values to those children. The rotation string picks the
 * orientation: "right" gives a row and anything else a column. Alpha and selection are applied to
 * both children, so the icon and label change together.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.elsavia.film.R;

import ui.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SensorButton extends LinearLayout
{

    private TextView textView;
    private RedImageView imageView;
    @RotationEnum
    private String textRotation;


    public SensorButton(Context context)
    {
        super(context);
        obtainAttributes(context, null);
    }

    public SensorButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public SensorButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    private void initViews(View view)
    {
        imageView = view.findViewById(R.id.ib);
        textView = view.findViewById(R.id.iv_text);
    }

    private void obtainAttributes(Context context, AttributeSet attrs)
    {
        // With this layout as root and attachment on, inflate returns this view itself, so
        // initViews searches the children just added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_sensor_button, this);
        initViews(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SensorButton);
        String rotation = typedArray.getString(R.styleable.SensorButton_rotation);
        Drawable imgSrc = typedArray.getDrawable(R.styleable.SensorButton_img);
        // The label's colour from the layout file is read before any attribute is applied, so a
        // missing textColor attribute leaves that colour unchanged.
        int defaultColor = textView.getCurrentTextColor();
        ColorStateList colorStateList = typedArray.getColorStateList(R.styleable.SensorButton_textColor);
        if(colorStateList!=null){
            textView.setTextColor(colorStateList);
        } else{
            textView.setTextColor(defaultColor);
        }

        // Only a non-empty rotation reaches setTextRotation; without one, the orientation is
        // decided at the end of this method.
        if(!TextUtils.isEmpty(rotation)){
            setTextRotation(rotation);
        }

        String text = typedArray.getString(R.styleable.SensorButton_text);
        // An empty or absent text attribute hides the label with GONE, so it takes no room in the
        // layout.
        if(TextUtils.isEmpty(text)){
            textView.setVisibility(GONE);
        } else{
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }

        if(imgSrc!=null){
            setImgSrc(imgSrc);
        }

        typedArray.recycle();
        // Runs after setTextRotation and forces a column for every value except "right". For
        // example, "left" or a missing rotation both end as VERTICAL, while "right" keeps the
        // HORIZONTAL set earlier.
        if(!RotationEnum.ROTATION_RIGHT.equals(rotation)){
            setOrientation(VERTICAL);
        }
    }

    /**
     * A null drawable is ignored, so the current icon stays.
     */
    public void setImgSrc(Drawable imgSrc)
    {
        if(imageView!=null && imgSrc!=null){
            imageView.setImageDrawable(imgSrc);
        }
    }

    /**
     * Unlike the Drawable overload, this passes the resource id on to the image view without
     * checking it.
     */
    public void setImgSrc(@DrawableRes int imgSrc)
    {
        if(imageView!=null){
            imageView.setImageResource(imgSrc);
        }
    }

    /**
     * Overrides the view's alpha without calling super, so the layout's own alpha stays as it was
     * and the same value goes to the icon and the label separately.
     */
    @Override
    public void setAlpha(float alpha)
    {
        if(imageView!=null){
            imageView.setAlpha(alpha);
        }
        if(textView!=null){
            textView.setAlpha(alpha);
        }
    }

    public void setDrawRed(boolean draw){
        imageView.setDrawRed(draw);
    }

    /**
     * Changes the alpha (0–255) of the icon's current drawable rather than of the view, and does
     * nothing when no drawable is set.
     */
    public void setImgAlpha(int alpha){
        if(imageView!=null && imageView.getDrawable()!=null){
            imageView.getDrawable().setAlpha(alpha);
        }
    }

    /**
     * size is in dp and caps both width and height; for example, 24 dp on a density-2.0 screen
     * gives a maximum of 48 px on each side.
     */
    public void setImgSize(int size)
    {
        if(imageView!=null){
            imageView.setMaxWidth(dpToPx(size));
            imageView.setMaxHeight(dpToPx(size));
            requestLayout();
        }
    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 1.5 is 22.5, which becomes 23.
     */
    private int dpToPx(int dp)
    {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Sets the selected state on the layout itself first, then passes the same state to both
     * children through ViewUtils.
     */
    @Override
    public void setSelected(boolean isSelected)
    {
        super.setSelected(isSelected);
        ViewUtils.setSelected(textView,isSelected);
        ViewUtils.setSelected(imageView,isSelected);
    }

    /**
     * Only "right" and "bottom" change the orientation; "left", "top" or any other string leave it
     * as it is, though forceLayout still marks the view for a new layout.
     */
    public void setTextRotation(String rotation)
    {
        if(RotationEnum.ROTATION_RIGHT.equals(rotation)){
            setOrientation(HORIZONTAL);
        } else if(RotationEnum.ROTATION_BOTTOM.equals(rotation)){
            setOrientation(VERTICAL);
        }
        forceLayout();
    }

    public void setTextViewVisibility(int visibility){
        if(textView!=null){
            textView.setVisibility(visibility);
        }
    }

    /**
     * An empty title is ignored rather than hiding the label, so the previous text stays visible.
     */
    public void setTitle(String title)
    {
        if(textView!=null && !TextUtils.isEmpty(title)){
            textView.setVisibility(VISIBLE);
            textView.setText(title);
        }
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the view's
     * resources.
     */
    public void setTitleColor(@ColorRes int colorRes)
    {
        if(textView!=null){
            textView.setTextColor(getResources().getColor(colorRes));
        }
    }

    /**
     * size is read as sp, so it scales with the user's font-size setting.
     */
    public void setTitleSize(float size)
    {
        if(textView!=null){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        }

    }

    /**
     * Source-retention marker that lists the accepted rotation strings; it holds only constants
     * and leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RotationEnum
    {
        String ROTATION_LEFT = "left";
        String ROTATION_TOP = "top";
        String ROTATION_RIGHT = "right";
        String ROTATION_BOTTOM = "bottom";
    }
}
