/*
 * Describes one OTA file entry from the cloud: a type string, md5, file name, version, address and
 * priority. The copy constructor clones an entry field by field. The no-arg constructor leaves
 * every string null and priority 0, so setters fill the entry afterwards.
 */
package com.elsavia.film.model;

import java.io.Serializable;

/**
 * 云端OTA信息
 */
public class K1DeviceOta implements Serializable {
    /**
     * Seven type labels. TYPE_TX is a prefix of TYPE_TX1_2831 and TYPE_TX2_2831, so a startsWith
     * check against it matches both, while equals matches neither.
     */
    public final static String TYPE_TX1_2831 = "TX_2831_TX1";
    public final static String TYPE_TX2_2831 = "TX_2831_TX2";
    public final static String TYPE_TX = "TX_2831";
    public final static String TYPE_RX_2831 = "RX_2831";
    public final static String TYPE_RX_MCU = "RX_MCU";
    public final static String TYPE_RX_DSP = "RX_DSP";
    public final static String TYPE_BOX_MCU = "BOX_MCU";
    private String type;
    private String md5;
    /**
     * The field is spelled filename while its accessors use FileName, so mapping by field name and
     * mapping by property name yield different keys.
     */
    private String filename;
    private String ver;
    private String address;
    private int priority;

    public K1DeviceOta() {
    }

    /**
     * Copies all six fields, so the new entry is independent for reassignment but shares the same
     * String objects. A null argument throws NullPointerException.
     */
    public K1DeviceOta(K1DeviceOta k1DeviceOta) {
        this.type = k1DeviceOta.type;
        this.md5 = k1DeviceOta.md5;
        this.filename = k1DeviceOta.filename;
        this.ver = k1DeviceOta.ver;
        this.address = k1DeviceOta.address;
        this.priority = k1DeviceOta.priority;
    }

    public String getAddress() {
        return address;
    }

    public String getFileName() {
        return filename;
    }

    public String getMd5() {
        return md5;
    }

    public int getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public String getVer() {
        return ver;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setFileName(String fileName) {
        this.filename = fileName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        // The address is left out of this text, so two entries that differ only by address print
        // the same.
        return "K1DeviceOta ={" +
                "type=" + type +
                ", md5=" + md5 +
                ", fileName=" + filename +
                ", ver=" + ver +
                ", priority=" + priority +
                '}';
    }
}
