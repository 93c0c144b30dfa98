package com.elsavia.film.websocket.bean;

/**
 * One result of the live-subtitle socket: its text (content), whether it is still changing
 * (isProgressive "true"), its kind, its times in ms and how much earlier text it replaces.
 */
public class HearMscResponseBean {
    public String type;
    public String isProgressive = "false";
    public String content;
    public long start;
    public long end;
    public int replaceLength;
}
