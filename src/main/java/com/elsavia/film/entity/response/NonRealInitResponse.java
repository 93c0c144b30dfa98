/*
 * Reply to a non-real-time initialisation request. It carries a media code, an object name, an
 * upload link and a nested NonRealInitResponseContent holding the app credentials. toString walks
 * the declared instance fields by reflection and prints each as name=value.
 */
package com.elsavia.film.entity.response;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class NonRealInitResponse {
    private String mediaCode;
    private String objectName;
    private String uploadLink;
    /**
     * Printed through its own toString, which NonRealInitResponseContent does not override, so log
     * output shows only the default Object form, not the key or secret.
     */
    private NonRealInitResponseContent appInfo;


    public NonRealInitResponseContent getAppInfo() {
        return appInfo;
    }

    public String getMediaCode() {
        return mediaCode;
    }


    public String getObjectName() {
        return objectName;
    }


    public String getUploadLink() {
        return uploadLink;
    }


    public void setAppInfo(NonRealInitResponseContent appInfo) {
        this.appInfo = appInfo;
    }


    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setUploadLink(String uploadLink) {
        this.uploadLink = uploadLink;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NonRealInitResponse:");
        // Non-static fields of the runtime class only, in an order the reflection API does not
        // guarantee.
        for(Field field : getClass().getDeclaredFields()) {
            if(!Modifier.isStatic(field.getModifiers())) {
                // Makes the private fields readable for field.get; any that still fail are skipped
                // by the catch.
                field.setAccessible(true);
                try {
                    builder.append(field.getName());
                    builder.append('=');
                    builder.append(field.get(this));
                    builder.append(';');
                } catch(IllegalAccessException ignored) {
                    //无法读取的字段跳过
                }
            }
        }
        return builder.toString();
    }

}
