/*
 * OTA progress for one chip as an int scaled by 100, which per the notes runs from 0 to 10000. For
 * example, 7525 divided by 100.0 gives 75.25 percent. Nothing here clamps the value to that range.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class UpdateOTAProgressResult extends BaseBean {
    private int chip;
    private int progress;
    //OTA_PROGRESS   升级进度
    //格式说明：
    //参数	格式	取值	实际意义
    //芯片	BYTE	1	872
    //0	2837	进度	DWORD	0-10000	升级进度 百分比*100
    public int getChip() {
        return chip;
    }

    public int getProgress() {
        return progress;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "UpdateOTAProgressResult{" +
                "chip=" + chip +
                ", progress=" + progress +
                '}';
    }
}
