/*
 * Connection status for one LE Audio channel, bundled with that channel's battery, disk space, mic
 * gain, RSSI level, silence, voice switch and audio backup values. Several of these values also
 * arrive alone in narrower results that pair chan with a single value. toString prints only chan
 * and connStatus, so the other eight fields never appear in logs built from it.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class LeAudioConnStatusResult extends BaseBean {
    /**
     * The narrower mic gain, RSSI and silence results carry the same channel code, so a caller can
     * match their values to this status.
     */
    private int chan;
    private int connStatus;
    private int audioBackup;
    private int batLevel;
    /**
     * Disk space is held as long, as in DeviceStatusResult, so values beyond the int range are
     * kept intact.
     */
    private long diskFree;
    private long diskTotal;
    private int micGain;
    private int rssiLevel;
    private int silence;
    private int voiceSwitch;


    public int getAudioBackup() {
        return audioBackup;
    }

    public int getBatLevel() {
        return batLevel;
    }

    public int getChan() {
        return chan;
    }

    public int getConnStatus() {
        return connStatus;
    }

    public long getDiskFree() {
        return diskFree;
    }

    public long getDiskTotal() {
        return diskTotal;
    }

    public int getMicGain() {
        return micGain;
    }

    public int getRssiLevel() {
        return rssiLevel;
    }

    public int getSilence() {
        return silence;
    }

    public int getVoiceSwitch() {
        return voiceSwitch;
    }

    public void setAudioBackup(int audioBackup) {
        this.audioBackup = audioBackup;
    }

    public void setBatLevel(int batLevel) {
        this.batLevel = batLevel;
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setConnStatus(int connStatus) {
        this.connStatus = connStatus;
    }

    public void setDiskFree(long diskFree) {
        this.diskFree = diskFree;
    }

    public void setDiskTotal(long diskTotal) {
        this.diskTotal = diskTotal;
    }

    public void setMicGain(int micGain) {
        this.micGain = micGain;
    }

    public void setRssiLevel(int rssiLevel) {
        this.rssiLevel = rssiLevel;
    }

    public void setSilence(int silence) {
        this.silence = silence;
    }

    public void setVoiceSwitch(int voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

    @Override
    public String toString() {
        return "LeAudioConnStatusResult{" +
                "chan=" + chan +
                ", connStatus=" + connStatus +
                '}';
    }
}
