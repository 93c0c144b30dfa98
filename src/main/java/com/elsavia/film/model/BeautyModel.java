/*
 * Holds one beauty option: a type code from the four constants, a checked flag and a progress
 * value. onKeySet and reset move progress to 50 or 0, and toString lists the instance fields by
 * reflection.
 */
package com.elsavia.film.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BeautyModel {

    public static final int BEAUTY_TYPE_ALL = 1;
    public static final int BEAUTY_TYPE_SKIN = 2;
    public static final int BEAUTY_TYPE_RUDDY = 3;
    public static final int BEAUTY_TYPE_WHITENING = 4;

    private int type;
    private boolean isChecked;
    private int progress;

    /**
     * Progress is left at 0 until onKeySet or setProgress changes it.
     */
    public BeautyModel(int type, boolean isChecked) {
        this.type = type;
        this.isChecked = isChecked;
    }

    public int getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Presets progress to 50; reset sets it back to 0.
     */
    public void onKeySet() {
        this.progress = 50;
    }

    public void reset() {
        this.progress = 0;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * No range check is done, so any int is stored.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BeautyModel:");
        // Static fields are skipped, so the four type constants never appear in the output. A
        // typical result is "BeautyModel:type=2;isChecked=true;progress=50;". The field order
        // follows getDeclaredFields, which the JVM does not guarantee.
        for (Field f : getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            // Required to read the private fields. An IllegalAccessException is swallowed, so the
            // listing moves on to the next field.
            f.setAccessible(true);
            try {
                sb.append(f.getName());
                sb.append('=');
                sb.append(f.get(this));
                sb.append(';');
            } catch (IllegalAccessException e) {
            }
        }
        return sb.toString();
    }

}
