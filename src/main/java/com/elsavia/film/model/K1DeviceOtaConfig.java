/*
 * Pairs a version string with a list of OTA file entries. getFile returns the stored list itself,
 * not a copy, so changes made by callers reach this object. The list is null until setFile is
 * called.
 */
package com.elsavia.film.model;

import java.io.Serializable;
import java.util.List;

public class K1DeviceOtaConfig implements Serializable {
    private String version;
    private List<K1DeviceOta> file;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public List<K1DeviceOta> getFile() {
        return file;
    }

    public void setFile(List<K1DeviceOta> file) {
        this.file = file;
    }
}
