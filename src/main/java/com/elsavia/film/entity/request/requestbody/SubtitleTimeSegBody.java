/*
 * Serializable time-segment entry holding a start time and an ID as strings. Both fields are
 * public and also have plain accessors. toString lists the fields through reflection.
 */
package com.elsavia.film.entity.request.requestbody;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class SubtitleTimeSegBody implements Serializable {
    public String startTime;
    public String timeId;

    public String getStartTime() {
        return this.startTime;
    }

    public String getTimeId() {
        return this.timeId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SubtitleTimeSegBody:");
        // Field order from getDeclaredFields is not guaranteed. A typical result is
        // "SubtitleTimeSegBody:startTime=00:01;timeId=7;".
        for (Field f : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                try {
                    sb.append(f.getName());
                    sb.append('=');
                    // A null field is appended as the text "null".
                    sb.append(f.get(this));
                    sb.append(';');
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return sb.toString();
    }
}
