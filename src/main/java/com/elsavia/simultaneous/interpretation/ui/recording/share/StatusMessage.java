/*
 * Meeting status message sent as JSON under a fixed action and topic, with data set to "WORKING"
 * when built for a start and "ENDED" otherwise.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.share;

import androidx.annotation.Keep;

@Keep
public class StatusMessage extends ShareMessage {

    private final String data;
    private String action = "all";
    private String topic = "meetingStatus";

    public StatusMessage(boolean start) {
        this.data = start ? "WORKING" : "ENDED";
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }

    public String getTopic() {
        return topic;
    }
}
