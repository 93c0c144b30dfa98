/*
 * Lists Umeng event names, each carrying the string sent as the event id.
 */
package com.elsavia.film.base.tools.umeng;

public enum UmengEventId {
    PROMOTION("promotion");

    public final String value;

    UmengEventId(String value) {
        this.value = value;
    }
}
