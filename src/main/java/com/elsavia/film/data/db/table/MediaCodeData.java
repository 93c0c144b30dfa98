/*
 * Holds one MEDIA_CODE_DATA row tying a file name and user phone to a media code, recognition
 * language, translate type and realtime flag. Fields are public and are also reachable through
 * getters and setters. The class is Serializable with a fixed serialVersionUID, and toString lists
 * fields by reflection rather than by name.
 */
package com.elsavia.film.data.db.table;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Entity mapped to table MEDIA_CODE_DATA.
 */
public class MediaCodeData implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 10002L;
    public Long id;
    public String fileRealName;
    public String userPhone;
    public String mediaCode;
    public long createTime;
    public String recognizeLan;
    public int translateType;
    public boolean isRealtime;


    public MediaCodeData(Long id, String fileRealName, String userPhone,
                         String mediaCode, long createTime, String recognizeLan,
                         int translateType, boolean isRealtime) {
        this.id = id;
        this.fileRealName = fileRealName;
        this.userPhone = userPhone;
        this.mediaCode = mediaCode;
        this.createTime = createTime;
        this.recognizeLan = recognizeLan;
        this.translateType = translateType;
        this.isRealtime = isRealtime;
    }

    /**
     * Leaves id and every string null, createTime and translateType 0, and isRealtime false.
     */
    public MediaCodeData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileRealName() {
        return this.fileRealName;
    }

    public void setFileRealName(String fileRealName) {
        this.fileRealName = fileRealName;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getMediaCode() {
        return this.mediaCode;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRecognizeLan() {
        return this.recognizeLan;
    }

    public void setRecognizeLan(String recognizeLan) {
        this.recognizeLan = recognizeLan;
    }

    public int getTranslateType() {
        return this.translateType;
    }

    public void setTranslateType(int translateType) {
        this.translateType = translateType;
    }

    public boolean getIsRealtime() {
        return this.isRealtime;
    }

    public void setIsRealtime(boolean isRealtime) {
        this.isRealtime = isRealtime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FilmDbData:");
        // getClass() returns the runtime class, and getDeclaredFields lists only that class's own
        // fields, so a subclass would print its own fields instead of these.
        Class<?> filmDbDataClazz = getClass();
        Field[] videoDbFields = filmDbDataClazz.getDeclaredFields();
        for (Field field : videoDbFields) {
            // Static fields such as serialVersionUID are skipped. With id 5 and fileRealName
            // "a.mp4" the result begins "FilmDbData:" and contains "id=5;fileRealName=a.mp4;", in
            // whatever order reflection returns, which Java does not guarantee.
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                try {
                    sb.append(field.getName());
                    sb.append('=');
                    // field.get boxes primitive values, and StringBuilder appends a null field as
                    // the text "null".
                    sb.append(field.get(this));
                    sb.append(';');
                } catch (IllegalAccessException e) {
                }
            }
        }
        return sb.toString();
    }
}
