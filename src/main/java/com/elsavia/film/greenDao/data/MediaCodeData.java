/*
 * A serializable record linking a file's real name and a user to a media code, with its creation
 * time, recognition language, translation type and realtime flag. Its fields are public and also
 * have getters and setters. toString lists the instance fields by reflection, so new fields appear
 * in it without extra code.
 */
package com.elsavia.film.greenDao.data;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class MediaCodeData implements Serializable {

    public Long id;
    public String fileRealName; //文件名称
    public String userPhone;
    public String mediaCode; //媒体识别码
    public long createTime;//创建时间
    public String recognizeLan;//识别语言
    public int translateType;//翻译类型
    public boolean isRealtime;//是否实时

    /**
     * A fixed version number: data written by Java serialization only reads back while this stays
     * the same, and changing it makes old serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 10002L;

    /**
     * Sets every instance field; the no-argument constructor leaves them at null, 0 or false
     * instead.
     */
    public MediaCodeData(Long id, String fileRealName, String userPhone, String mediaCode,
            long createTime, String recognizeLan, int translateType, boolean isRealtime) {
        this.id = id;
        this.fileRealName = fileRealName;
        this.userPhone = userPhone;
        this.mediaCode = mediaCode;
        this.createTime = createTime;
        this.recognizeLan = recognizeLan;
        this.translateType = translateType;
        this.isRealtime = isRealtime;
    }

    public MediaCodeData() {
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

    public int getTranslateType() {
        return this.translateType;
    }

    public void setTranslateType(int translateType) {
        this.translateType = translateType;
    }

    public String getFileRealName() {
        return this.fileRealName;
    }

    public void setFileRealName(String fileRealName) {
        this.fileRealName = fileRealName;
    }

    public boolean getIsRealtime() {
        return this.isRealtime;
    }

    public void setIsRealtime(boolean isRealtime) {
        this.isRealtime = isRealtime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecognizeLan() {
        return this.recognizeLan;
    }

    public void setRecognizeLan(String recognizeLan) {
        this.recognizeLan = recognizeLan;
    }

    @Override
    public String toString() {
        // The fixed prefix is followed by one name=value; entry per instance field, for example
        // "id=5;fileRealName=clip;". The static serialVersionUID is skipped.
        StringBuilder sb = new StringBuilder();
        sb.append("FilmDbData:");
        // lists every non-static field as name=value;
        for (Field field : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                try {
                    sb.append(field.getName());
                    sb.append('=');
                    // The value is converted by StringBuilder.append(Object), so a null field
                    // prints as "null".
                    sb.append(field.get(this));
                    sb.append(';');
                } catch (IllegalAccessException ignore) {

                }
            }
        }
        return sb.toString();
    }
}
