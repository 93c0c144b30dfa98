/*
 * Supplies the base URLs for the app's HTTP APIs, web pages and WebSocket. Each getter picks a
 * host by getEnv and passes it through local, which can redirect it to the host and port named in
 * a system property. getEnv returns product, so every getter ends in its PRODUCT/default branch.
 */
package com.elsavia.film.data.constants;

import android.text.TextUtils;

import androidx.annotation.StringDef;

public class NetworkUrlConstants {
    private NetworkUrlConstants() {
    }

    public static String getHttpBaseUrl() {
        switch (getEnv()) {
            case Env.DEV:
                return local("https://live-dev.service.example/");
            case Env.TEST:
                return local("https://live-test.service.example/");
            case Env.PRODUCT:
            default:
                return local("https://api.service.example/");
        }
    }

    public static String getZTBaseUrl() {
        switch (getEnv()) {
            case Env.DEV:
                return local("https://dev.service.example/");
            case Env.TEST:
                return local("https://test.service.example/");
            case Env.PRODUCT:
            default:
                return local("https://www.service.example/");
        }

    }

    public static String getElsaviaWebBaseUrl() {
        switch (getEnv()) {
            case Env.DEV:
                return local("https://static-dev.service.example/v1/webapp_test/");
            case Env.TEST:
                return local("https://static-test.service.example/v1/webapp_test/");
            case Env.PRODUCT:
            default:
                return local("https://static.service.example/v1/webapp/");
        }
    }

    public static String getWebBaseUrl() {
        switch (getEnv()) {
            case Env.DEV:
                return local("https://live-dev.service.example/");
            case Env.TEST:
                return local("https://live-test.service.example/");
            case Env.PRODUCT:
            default:
                // Unlike the other web bases, the product one has no trailing slash, so a path
                // joined to it needs its own leading slash.
                return local("https://live.service.example");
        }
    }

    /**
     * The WebSocket bases carry no path, so local rewrites them with an empty path.
     */
    public static String getNewWebSocketUrl() {
        switch (getEnv()) {
            case Env.DEV:
                return local("wss://live-dev.service.example");
            case Env.TEST:
                return local("wss://live-test.service.example");
            case Env.PRODUCT:
            default:
                return local("wss://live.service.example");
        }
    }

    /**
     * The one setting that points the app's servers at this machine: the JVM system property
     * {@value #SERVER_PROPERTY} = "host:port" of the stand-in server (stubs/server). HTTP(S) URLs
     * then go to http://host:port and WebSocket URLs to ws://host:(port + 1), each keeping its path.
     * Without the property every URL stays the code's own.
     */
    public static final String SERVER_PROPERTY = "elsavia.server";

    public static String local(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // A null URL, or one without a scheme separator, is returned untouched, as is any URL when
        // the property is unset or empty.
        int schemeEnd = url == null ? -1 : url.indexOf("://");
        if (server == null || server.isEmpty() || schemeEnd < 0) {
            return url;
        }
        // The path runs from the first slash after the authority to the end, query included; with
        // no such slash it is empty.
        int pathStart = url.indexOf('/', schemeEnd + 3);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        // Any scheme not starting with ws, https included, becomes plain http on the configured
        // host and port.
        if (!url.startsWith("ws")) {
            return "http://" + server + path;
        }
        int colon = server.lastIndexOf(':');
        // The port is the text after the last colon plus one: with the property h:8080, a wss URL
        // without a path comes back with scheme ws, authority h:8081 and an empty path. If that
        // text is not an integer, Integer.parseInt throws NumberFormatException.
        return "ws://" + server.substring(0, colon + 1) + (Integer.parseInt(server.substring(colon + 1)) + 1) + path;
    }

    @Env
    public static String getEnv() {
        String env = "product";
        TextUtils.isEmpty("40010008");
        return env;
    }

    @StringDef({Env.PRODUCT, Env.TEST, Env.DEV})
    public @interface Env {
        String PRODUCT = "product";
        String TEST = "internal_test";
        String DEV = "dev";
    }

}
