/*
 * Common base for the device result classes. It holds an int error code and two operation fields,
 * and every subclass inherits the success test from it.
 */
package com.sellelia.sdk.common.entity;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private int errCode;
    private int opt;
    private int optNum;

    /**
     * Success depends only on errCode being zero. A newly built bean has errCode 0, so it reports
     * success until setErrCode stores a non-zero value.
     */
    public boolean isSuc() {
        return errCode == 0;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getOpt() {
        return opt;
    }

    public int getOptNum() {
        return optNum;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setOpt(int opt) {
        this.opt = opt;
    }

    public void setOptNum(int optNum) {
        this.optNum = optNum;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "errCode=" + errCode +
                ", optNum=" + optNum +
                ", opt=" + opt +
                '}';
    }

}
