/*
 * Carries one piece of subtitle text, the length of its last word and two sentence flags, with
 * plain getters and setters. Until they are set, the fields read null, 0 and false. toString lists
 * the instance fields by reflection.
 */
package com.elsavia.film.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class SubtitleSplitModel {
    private String content;
    private int lastWordLength;
    private boolean isSpaceSentence;
    private boolean isTotalSentence;

    public String getContent() {
        return content;
    }

    /**
     * Stored as given; nothing here computes it from content or checks it against content's
     * length.
     */
    public int getLastWordLength() {
        return lastWordLength;
    }

    public boolean isSpaceSentence() {
        return isSpaceSentence;
    }

    public boolean isTotalSentence() {
        return isTotalSentence;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLastWordLength(int lastWordLength) {
        this.lastWordLength = lastWordLength;
    }

    public void setSpaceSentence(boolean spaceSentence) {
        isSpaceSentence = spaceSentence;
    }

    public void setTotalSentence(boolean totalSentence) {
        isTotalSentence = totalSentence;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SubtitleSplitModel:");
        // Only the four instance fields are printed, e.g. "SubtitleSplitModel:content=Hi
        // there;lastWordLength=5;isSpaceSentence=false;isTotalSentence=true;". The names appear as
        // declared, including the is prefix, and the order follows getDeclaredFields, which the
        // JVM does not guarantee.
        for (Field f : getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            // Needed to read the private fields. An IllegalAccessException is swallowed, so
            // toString goes on with the next field.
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
