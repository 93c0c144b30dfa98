/*
 * Loads the native "queen" library once, when the class initializes, and records either success or
 * the thrown error for callers to query.
 */
package com.taobao.android.libqueen;

public class QueenLoader {

    public static final String TAG = "QueenLoader";

    private static boolean sLibraryLoaded = false;
    public static Throwable sThrowable = null;

    static
    {
        try {
            System.loadLibrary("queen");
            sLibraryLoaded = true;
        } catch (Throwable e) {
            sThrowable = e;
            sLibraryLoaded = false;
        }
    }

    static public boolean initialize() {
        return sLibraryLoaded;

    }
}
