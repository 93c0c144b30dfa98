/*
 * Wraps an ImageView so callers can place, size and show it, and can fill it with a blurred copy
 * of a bitmap made by shrinking the bitmap and passing it to BitmapBlur.blur.
 */
package com.elsavia.film.ui.widget;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import blur.BitmapBlur;

public class BlurImageView {

    private ImageView mImageView;


    public BlurImageView(ImageView mImageView) {
        this.mImageView=mImageView;
    }




    //设置模糊处理图片
    public void setBlurBitmap(Bitmap sentBitmap){
        // 通过压缩来实现模糊效果
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, Math.max(1, sentBitmap.getWidth() / 50), Math.max(1, sentBitmap.getHeight() / 50), false);
        // The source is first shrunk to 1/50 per side, e.g. 1000×500 becomes 20×10. A side under
        // 50 px is kept at 1 px.
        bitmap = BitmapBlur.blur(bitmap,8,true);
        // The view shows the small blurred bitmap; its size on screen follows the view's size and
        // scale type.
        mImageView.setImageBitmap(bitmap);
    }

    public void setY(float y) {
        mImageView.setY(y);
    }

    public void setHeight(int v) {
        // Writes the layout params directly, so the ImageView must already have them, and
        // requestLayout makes the new size take effect.
        mImageView.getLayoutParams().height=v;
        mImageView.requestLayout();
    }

    public int getHeight() {
        // Returns the layout param value, not the measured size, so it can be MATCH_PARENT or
        // WRAP_CONTENT.
        return mImageView.getLayoutParams().height;
    }


    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mImageView.setLayoutParams(params);
    }

    public void setX(float x) {
        mImageView.setX(x);
    }


    public void setVisibility(int visibility){
        mImageView.setVisibility(visibility);
    }

    public void setWidth(int v) {
        mImageView.getLayoutParams().width=v;
        mImageView.requestLayout();
    }

    public int getWidth() {
        return mImageView.getLayoutParams().width;
    }
}
