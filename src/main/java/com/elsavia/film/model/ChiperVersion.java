/*
 * Serializable holder for firmware version, main version, BLE name, MAC address and an int dev.
 * The constructors fill different subsets of these, leaving the rest null or 0. The copy
 * constructor duplicates all five fields, and the setters change any of them later.
 */
package com.elsavia.film.model;

import java.io.Serializable;

public class ChiperVersion implements Serializable {

    private String fwVer;
    private String mainVer;
    private String bleName;
    private String macAddr;
    private int dev;

    /**
     * macAddr stays null with this constructor.
     */
    public ChiperVersion(String fwVer, String mainVer, String bleName, int dev) {
        this.fwVer = fwVer;
        this.mainVer = mainVer;
        this.bleName = bleName;
        this.dev = dev;
    }

    /**
     * With this constructor both version strings and the name stay null and dev stays 0.
     */
    public ChiperVersion(String macAddr) {
        this.macAddr = macAddr;
    }


    /**
     * Leaves fwVer, mainVer and bleName null.
     */
    public ChiperVersion(int dev, String macAddr) {
        this.dev = dev;
        this.macAddr = macAddr;
    }

    /**
     * Copies all five fields one by one; the String references are shared, which is harmless
     * because strings are immutable. A null argument throws NullPointerException.
     */
    public ChiperVersion(ChiperVersion chiperVersion) {
        this.fwVer = chiperVersion.fwVer;
        this.mainVer = chiperVersion.mainVer;
        this.bleName = chiperVersion.bleName;
        this.dev = chiperVersion.dev;
        this.macAddr = chiperVersion.macAddr;
    }

    public String getFwVer() {
        return fwVer;
    }


    public String getMainVer() {
        return mainVer;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public int getDev() {
        return dev;
    }

    public void setMainVer(String mainVer) {
        this.mainVer = mainVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getMacAddr() {
        return macAddr;
    }
}
