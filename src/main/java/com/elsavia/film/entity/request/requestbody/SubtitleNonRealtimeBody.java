/*
 * Serializable request payload describing a media file for non-realtime subtitle work: name, size,
 * duration, MD5 and language and filtering options. getInitBody writes the fixed source "android"
 * into this instance and returns it, so a new body can be created and stamped in one expression.
 * toString lists every instance field through reflection, which suits logging.
 */
package com.elsavia.film.entity.request.requestbody;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class SubtitleNonRealtimeBody implements Serializable {
    private long fileDuration;
    private String fileName;
    /**
     * Held as text, unlike fileDuration, which is a long, so the size is passed through without
     * any numeric handling.
     */
    private String fileSize;
    private String filterSensitive;
    private String languageType;
    private String mediaCode;
    private String mediaMd5;
    private String reqFrom;
    /**
     * Boxed, so this field stays null until set, while the primitive fields default to 0.
     */
    private Integer translateLanguageType;
    private String typeFace;

    public long getFileDuration() {
        return this.fileDuration;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFileSize() {
        return this.fileSize;
    }

    public String getFilterSensitive() {
        return this.filterSensitive;
    }

    /**
     * Despite the getter-style name, this method writes reqFrom on this same instance rather than
     * building a new body.
     */
    public SubtitleNonRealtimeBody getInitBody() {
        this.reqFrom = "android";
        return this;
    }

    public String getLanguageType() {
        return this.languageType;
    }

    public String getMediaCode() {
        return this.mediaCode;
    }

    public String getMediaMd5() {
        return this.mediaMd5;
    }

    public String getReqFrom() {
        return this.reqFrom;
    }

    /**
     * Unboxes the Integer, so calling this before setTranslateLanguageType throws a
     * NullPointerException.
     */
    public int getTranslateLanguageType() {
        return this.translateLanguageType;
    }

    public String getTypeFace() {
        return this.typeFace;
    }

    public void setFileDuration(long duration) {
        this.fileDuration = duration;
    }

    public void setFileName(String filename) {
        this.fileName = filename;
    }

    public void setFileSize(String size) {
        this.fileSize = size;
    }

    public void setFilterSensitive(String filterSensitive) {
        this.filterSensitive = filterSensitive;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setMediaCode(String code) {
        this.mediaCode = code;
    }

    public void setMediaMd5(String md5) {
        this.mediaMd5 = md5;
    }

    public void setReqFrom(String reqFrom) {
        this.reqFrom = reqFrom;
    }

    public void setTranslateLanguageType(int languageCode) {
        // Once a value is set here, no method in this class can clear the field back to null.
        this.translateLanguageType = Integer.valueOf(languageCode);
    }

    public void setTypeFace(String typeFace) {
        this.typeFace = typeFace;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SubtitleNonRealtimeBody:");
        // getDeclaredFields covers only fields declared on the runtime class and returns them in
        // no guaranteed order. Output looks like
        // "SubtitleNonRealtimeBody:fileDuration=0;fileName=null;…".
        for (Field f : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                // The fields are private, so access must be opened first. If get still fails, the
                // name and "=" are already appended, leaving that entry without a value or ";".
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
