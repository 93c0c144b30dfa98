package com.elsavia.ztapp.unified;

/**
 * The account module's data-binding variable ids: its layouts declare none, so only "_all".
 */
public class BR {
    public static final int _all = 0;
}
