package com.elsavia.tjpay;

/**
 * A WeChat pay result posted on the EventBus: state "1" paid, "-1" failed, "0" cancelled, other
 * values an error.
 */
public class TJPayEvent {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
