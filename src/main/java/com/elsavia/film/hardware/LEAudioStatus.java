/*
 * Holds the status of an LE audio device: battery level, silence, audio backup, signal level, disk
 * space, voice switch, microphone gain and channel. It extends BaseBean and adds only getters and
 * setters. Every field is a primitive that defaults to 0, so a value the device never reported
 * cannot be told apart from a real 0.
 */
package com.elsavia.film.hardware;

import com.sellelia.sdk.common.entity.BaseBean;

public class LEAudioStatus extends BaseBean {
    private int batLevel;
    /**
     * Like the other int status fields, its values have no meaning defined here.
     */
    private int silence;
    private int audioBackup;
    private int rssiLevel;
    /**
     * The disk sizes are long, so values above the int range fit, and no unit is given.
     */
    private long diskFree;
    private long diskTotal;
    private int voiceSwitch;
    /**
     * Stored as given; this class sets no range for the gain value.
     */
    private int micGain;
    /**
     * Stays 0 until setChan is called.
     */
    private int chan;


    public int getAudioBackup() {
        return audioBackup;
    }

    public int getBatLevel() {
        return batLevel;
    }

    public int getChan() {
        return chan;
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
}
