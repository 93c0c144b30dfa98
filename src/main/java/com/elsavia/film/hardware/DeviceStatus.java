/*
 * Holds a snapshot of device state: the operation fields (opt, optNum, errCode), the device type,
 * disk space, battery level, backup and charge status, and per-channel voice data held in int
 * arrays. Some fields are public and can be written directly, bypassing the setters, and they can
 * also be read through the getters. The array getters and setters hand over the same array
 * reference without copying, so changes made through a returned array also change this object.
 * Nothing here checks that the array lengths agree with each other or with voiceList.
 */
package com.elsavia.film.hardware;

public class DeviceStatus {
    private int opt;
    /**
     * This is a long here, while ControlStatus uses an int for optNum.
     */
    private long optNum;
    private int errCode;

    private int dev;

    /**
     * Both disk values are long, with no unit given and no check that free space is at most the
     * total.
     */
    private long diskFree;
    private long diskTotal;
    private int batLevel;
    private int audioBackup;
    private int chargeStatus;
    /**
     * This field is public, so it can be changed without calling setChannelMode.
     */
    public int channelMode;


    public int voiceList;
    /**
     * All four arrays stay null until assigned, so callers must check for null before indexing
     * them.
     */
    public int[] voiceMode;
    public int[] connStatus;
    public int[] insideStatus;
    public int[] voiceState;

    public int getAudioBackup() {
        return audioBackup;
    }

    public int getBatLevel() {
        return batLevel;
    }

    public int getChannelMode() {
        return channelMode;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public int[] getConnStatus() {
        return connStatus;
    }

    public int getDev() {
        return dev;
    }

    public long getDiskFree() {
        return diskFree;
    }

    public long getDiskTotal() {
        return diskTotal;
    }

    public int getErrCode() {
        return errCode;
    }

    public int[] getInsideStatus() {
        return insideStatus;
    }

    public int getOpt() {
        return opt;
    }

    public long getOptNum() {
        return optNum;
    }

    public int getVoiceList() {
        return voiceList;
    }

    public int[] getVoiceMode() {
        return voiceMode;
    }

    public int[] getVoiceState() {
        return voiceState;
    }

    public void setAudioBackup(int audioBackup) {
        this.audioBackup = audioBackup;
    }

    public void setBatLevel(int batLevel) {
        this.batLevel = batLevel;
    }

    public void setChannelMode(int channelMode) {
        this.channelMode = channelMode;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    /**
     * Stores the caller's array itself, so later changes the caller makes to it show up here.
     */
    public void setConnStatus(int[] connStatus) {
        this.connStatus = connStatus;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setDiskFree(long diskFree) {
        this.diskFree = diskFree;
    }

    public void setDiskTotal(long diskTotal) {
        this.diskTotal = diskTotal;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setInsideStatus(int[] insideStatus) {
        this.insideStatus = insideStatus;
    }

    public void setOpt(int opt) {
        this.opt = opt;
    }

    public void setOptNum(long optNum) {
        this.optNum = optNum;
    }

    public void setVoiceList(int voiceList) {
        this.voiceList = voiceList;
    }

    public void setVoiceMode(int[] voiceMode) {
        this.voiceMode = voiceMode;
    }

    public void setVoiceState(int[] voiceState) {
        this.voiceState = voiceState;
    }
}
