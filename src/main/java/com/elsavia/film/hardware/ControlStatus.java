/*
 * Carries the outcome of a control operation as three ints: the operation, its number and an error
 * code. Each is 0 until set, so an unset error code reads the same as 0.
 */
package com.elsavia.film.hardware;

public class ControlStatus {
    private int opt;
    /**
     * This is an int here, while DeviceStatus keeps optNum as a long.
     */
    private int optNum;
    private int errCode;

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
}
