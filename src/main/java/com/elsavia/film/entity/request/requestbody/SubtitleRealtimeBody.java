/*
 * Serializable payload for live subtitle requests, built from public fields. getInitBody sets the
 * fixed source, lecture language and media type. getStopBody sets the source plus the session's
 * rttId and mediaCode. Both methods change this instance and return it, and toString lists its
 * fields by reflection.
 */
package com.elsavia.film.entity.request.requestbody;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class SubtitleRealtimeBody implements Serializable {
    public String lectureLanguage;
    public String mediaCode = null;
    public String mediaType;
    public String reqFrom;
    public String rttId = null;
    /**
     * Primitive, so it reads 0 unless assigned.
     */
    public int translateLanguageType;
    public String filterSensitive;

    public SubtitleRealtimeBody getInitBody() {
        this.reqFrom = "android";
        this.lectureLanguage = "cn";
        this.mediaType = "IS_REAL";
        return this;
    }

    /**
     * Leaves lectureLanguage, mediaType, translateLanguageType and filterSensitive as they were,
     * so reusing an initialized instance carries those values into the stop request.
     */
    public SubtitleRealtimeBody getStopBody(String rttId, String mediaCode) {
        this.reqFrom = "android";
        this.rttId = rttId;
        this.mediaCode = mediaCode;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SubtitleRealtimeBody:");
        for (Field f : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                try {
                    sb.append(f.getName());
                    sb.append('=');
                    sb.append(f.get(this));
                    sb.append(';');
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return sb.toString();
    }
}
