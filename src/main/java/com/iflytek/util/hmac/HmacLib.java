/*
 * Signs a parameter map. buildSortedParams turns the map into key=value pairs joined by "&" in
 * natural string order. signParams passes that string and the secret to doFinal, which delegates
 * to HmacNative. The static libraryLoaded flag turns later loadNativeLibrary calls into no-ops
 * once a load has succeeded.
 */
package com.iflytek.util.hmac;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class HmacLib
{
    /**
     * Set only when HmacNative.loadLibrary returns normally, so a failed load is retried on the
     * next call.
     */
    public static boolean libraryLoaded;

    public static void loadNativeLibrary()
    {
        if (libraryLoaded)
            return;

        try
        {
            HmacNative.loadLibrary();
            libraryLoaded = true;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public static String buildSortedParams(Map<String, String> params)
    {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> keyValues = new ArrayList<String>();
        for (String key : params.keySet())
        {
            keyValues.add(key + "=" + params.get(key));
        }

        // Sorts the whole "key=value" strings rather than the bare keys; {b=2, a=1} gives
        // "a=1&b=2", and a null value appears as "null".
        Collections.sort(keyValues, Comparator.naturalOrder());

        for (String keyValue : keyValues)
        {
            if (sb.length() > 0)
                sb.append("&");

            sb.append(keyValue);
        }

        return sb.toString();
    }

    public static String signParams(Map<String, String> params, String app_secret, int method)
    {
        // A null or empty map or secret gives null before any native call.
        if (params == null || params.isEmpty() ||
            app_secret == null || app_secret.length() == 0)
            return null;


        String hmacData = buildSortedParams(params);
        // Any method above 1 gives null; every other value goes to the same doFinal.
        if (method > 1)
            return null;

        return doFinal(hmacData, app_secret);
    }

    /**
     * loadNativeLibrary must have succeeded before this is called. The native library's work is
     * done by its stand-in, HmacNative.
     */
    public static String doFinal(String data, String key) {
        return HmacNative.doFinal(data, key);
    }
}
