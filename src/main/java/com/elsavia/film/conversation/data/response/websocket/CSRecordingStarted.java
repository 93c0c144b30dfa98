/*
 * Holds the four string fields of a recording-started message, each exposed through a plain getter
 * and setter with no checks or defaults.
 */
package com.elsavia.film.conversation.data.response.websocket;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming the fields and accessors, which filling this
 * class by reflection would depend on.
 */
@Keep
public class CSRecordingStarted
{
    private String action;

    private String dialogueId;
    private String dialogueType;
    private String mediaId;

    public String getAction()
    {
        return action;
    }

    public String getDialogueId()
    {
        return dialogueId;
    }

    public String getDialogueType()
    {
        return dialogueType;
    }

    public String getMediaId()
    {
        return mediaId;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public void setDialogueId(String dialogueId)
    {
        this.dialogueId = dialogueId;
    }

    public void setDialogueType(String dialogueType)
    {
        this.dialogueType = dialogueType;
    }

    public void setMediaId(String mediaId)
    {
        this.mediaId = mediaId;
    }
}
