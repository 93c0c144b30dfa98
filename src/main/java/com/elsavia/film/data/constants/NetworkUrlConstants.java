package com.elsavia.film.data.constants;

import android.text.TextUtils;

import androidx.annotation.StringDef;

public class NetworkUrlConstants {
    private NetworkUrlConstants() {
    }

    /**
     * In every getter, an unrecognised env value falls through to the production URL via default.
     */
    public static String getHttpBaseUrl() {
        switch (getEnv()) {
            case Env.DEV:
                return "https://live-dev.service.example/";
            case Env.TEST:
                return "https://live-test.service.example/";
            case Env.PRODUCT:
            default:
                return "https://api.service.example/";
        }
    }

    public static String getZTBaseUrl() {
        switch (getEnv()) {
            case Env.DEV:
                return "https://dev.service.example/";
            case Env.TEST:
                return "https://test.service.example/";
            case Env.PRODUCT:
            default:
                return "https://www.service.example/";
        }

    }

    public static String getElsaviaWebBaseUrl() {
        switch (getEnv()) {
            case Env.DEV:
                return "https://static-dev.service.example/v1/webapp_test/";
            case Env.TEST:
                return "https://static-test.service.example/v1/webapp_test/";
            case Env.PRODUCT:
            default:
                return "https://static.service.example/v1/webapp/";
        }
    }

    public static String getWebBaseUrl() {
        switch (getEnv()) {
            case Env.DEV:
                return "https://live-dev.service.example/";
            case Env.TEST:
                return "https://live-test.service.example/";
            case Env.PRODUCT:
            default:
                return "https://live.service.example";
        }
    }

    public static String getNewWebSocketUrl() {
        switch (getEnv()) {
            case Env.DEV:
                return "wss://live-dev.service.example";
            case Env.TEST:
                return "wss://live-test.service.example";
            case Env.PRODUCT:
            default:
                return "wss://live.service.example";
        }
    }

    @Env
    public static String getEnv() {
        String env = "product";
        TextUtils.isEmpty("40010008");
        return env;
    }

    /**
     * These are the exact strings the switches match. Changing one changes which URL set is
     * chosen.
     */
    @StringDef({Env.PRODUCT, Env.TEST, Env.DEV})
    public @interface Env {
        String PRODUCT = "product";
        String TEST = "internal_test";
        String DEV = "dev";
    }

}
