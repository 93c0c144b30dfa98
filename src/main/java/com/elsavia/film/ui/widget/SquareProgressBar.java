/*
 * Inflates progress_bar_view into itself and forwards every call to one of two children: the
 * picture goes to imageView1 and all progress settings go to squareProgressBar1. It keeps no state
 * of its own beyond the binding.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.elsavia.film.databinding.ProgressBarViewBinding;

import app.common.TextStyle;

/**
 * A picture with a progress stroke around its edge, the look of the export progress: the picture
 * is dimmed while the percentage runs.
 */
public class SquareProgressBar extends RelativeLayout {
    private final ProgressBarViewBinding binding;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ProgressBarViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setImageBitmap(Bitmap bitmap) {
        binding.imageView1.setImageBitmap(bitmap);
    }

    public void setImageAlpha(float alpha) {
        // Alpha as View.setAlpha takes it, from 0 (fully transparent) to 1 (opaque).
        binding.imageView1.setAlpha(alpha);
    }

    public void setProgress(double progress) {
        binding.squareProgressBar1.setProgress(progress);
    }

    public void setProgress(int progress) {
        // Integer percentages take the same path as fractional ones.
        setProgress((double) progress);
    }

    public void setColor(int color) {
        binding.squareProgressBar1.setColor(color);
    }

    /**
     * A colour as Color.parseColor reads it, such as "#FFFFFFFF" or "red".
     */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        setColor(Color.parseColor(color));
    }

    public void setWidth(int widthDp) {
        // The width is given in dp, not pixels.
        binding.squareProgressBar1.setWidthInDp(widthDp);
    }

    public void setRoundedCorners(boolean roundedCorners, float radiusDp) {
        // The radius is also given in dp.
        binding.squareProgressBar1.setRoundedCorners(roundedCorners, radiusDp);
    }

    public void setPercentStyle(TextStyle percentStyle) {
        binding.squareProgressBar1.setPercentStyle(percentStyle);
    }

    public void showProgress(boolean show) {
        // Turns the percentage text in the middle on or off.
        binding.squareProgressBar1.setShowProgress(show);
    }

    public void drawOutline(boolean outline) {
        binding.squareProgressBar1.setOutline(outline);
    }
}
