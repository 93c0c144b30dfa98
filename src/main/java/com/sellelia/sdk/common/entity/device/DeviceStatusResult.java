/*
 * Combined device status: channel mode, battery level, charge state, audio backup value, disk
 * space, and three int arrays for inside recording, voice mode and connection status. Four fields
 * are public and also have getters and setters, so callers can change them either way. The array
 * getters return the stored array itself, so a caller that edits it changes this object, and the
 * arrays start null. There is no toString override, so printing an instance shows only Object's
 * class-and-hash form.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class DeviceStatusResult extends BaseBean {
    public int channelMode;
    // 0 1 内录音是否开启， 2潜回成功都开启
    public int[] insideStatus;
    // 退录音是否开启
    public int[] voiceMode;
    private int batLevel;
    private int audioBackup;
    // 是否充电
    private int chargeStatus;
    // 实时音频 左右隧穿
    public int[] connStatus;

    /**
     * Disk figures are longs, so values above the int range fit. Nothing here fixes their unit.
     */
    private long diskFree;

    private long diskTotal;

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

    public long getDiskFree() {
        return diskFree;
    }

    public long getDiskTotal() {
        return diskTotal;
    }

    public int[] getInsideStatus() {
        return insideStatus;
    }

    public int[] getVoiceMode() {
        return voiceMode;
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

    public void setConnStatus(int[] connStatus) {
        this.connStatus = connStatus;
    }

    public void setDiskFree(long diskFree) {
        this.diskFree = diskFree;
    }

    public void setDiskTotal(long diskTotal) {
        this.diskTotal = diskTotal;
    }

    public void setInsideStatus(int[] insideStatus) {
        this.insideStatus = insideStatus;
    }

    public void setVoiceMode(int[] voiceMode) {
        this.voiceMode = voiceMode;
    }
}
