/*
 * Mutable holder for how text is drawn: alignment, size, weight, color and suffix. Suffix defaults
 * to "%" and color to black; the no-argument constructor leaves alignment null, size 0 and bold
 * off, and the other constructor sets those three while keeping the suffix and color defaults.
 */
package app.common;

import android.graphics.Color;
import android.graphics.Paint;

public class TextStyle {
    private float size;
    private Paint.Align align;
    private boolean bold;
    private String suffix = "%";
    private int color = Color.BLACK;

    public TextStyle() {
    }

    public TextStyle(Paint.Align align, float size, boolean bold) {
        this.align = align;
        this.size = size;
        this.bold = bold;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    public boolean isBold() {
        return bold;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
