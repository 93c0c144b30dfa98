/*
 * Resolves the API, static-asset, web and websocket roots for the chosen environment and builds
 * page addresses on top of them. Each root getter returns the production address when
 * LogUtil.DEBUG is false. Otherwise it switches on mEnv, which initHost stores before caching
 * getHost() and getWebSocket() into BASE_URL and WEB_SOCKET_URL. The policy, help and agreement
 * getters append fixed paths to getStaticBaseUrl(), getHost() or getBaseUrl(), so they follow the
 * same environment. The account-policy and customer-service getters return fixed addresses.
 */
package com.elsavia.film.model;

import com.film.app.core.util.LogUtil;

public class HttpConfig {
    /**
     * Holds its initializer, which has no trailing slash, until initHost replaces it with
     * getHost()'s result, which ends in a slash; later changes to mEnv do not update it.
     */
    public static String BASE_URL = "https://www.filmapp.example";
    public static String WEB_SOCKET_URL;
    /**
     * Read by every switch below in debug builds; a null value makes the String switch throw
     * NullPointerException, so in such builds initHost must have run with a non-null env before
     * any getter is called.
     */
    public static String mEnv;

    public static void initHost(String env) {
        // Assigned first because getHost and getWebSocket read mEnv.
        mEnv = env;
        // BASE_URL takes the API root from getHost, not the web root from getBaseUrl.
        BASE_URL = getHost();
        WEB_SOCKET_URL = getWebSocket();
    }

    public static String getHost() {
        if (!LogUtil.DEBUG)
            return "https://dtmic.filmapp.example/";

        // TESTREC and TESTBOX share one host, and a value matching no ENV constant falls to
        // default, which returns the same address as RELEASE.
        switch (mEnv) {
            case ENV.DEV:
                return "https://huizhan-dev-integ-env.filmapp.example/";
            case ENV.TESTREC:
            case ENV.TESTBOX:
                return "https://huizhan-test-integ-env.filmapp.example/";
            case ENV.RELEASE:
                return "https://dtmic.filmapp.example/";
            default:
                return "https://dtmic.filmapp.example/";

        }
    }

    public static String getStaticBaseUrl() {
        if (!LogUtil.DEBUG)
            return "https://static.filmapp.example/v1/filmassets/";

        // Same environment mapping as getHost, but for the asset root that the privacy,
        // collection-list and terms getters below append their paths to.
        switch (mEnv) {
            case ENV.DEV:
                return "https://static-dev-integ-env.filmapp.example/v1/filmassets_test/";
            case ENV.TESTREC:
            case ENV.TESTBOX:
                return "https://static-test-integ-env.filmapp.example/v1/filmassets_test/";
            case ENV.RELEASE:
                return "https://static.filmapp.example/v1/filmassets/";
            default:
                return "https://static.filmapp.example/v1/filmassets/";

        }
    }

    public static String getBaseUrl() {
        if (!LogUtil.DEBUG)
            return "https://www.filmapp.example/";

        // Web root used by getProxyUrl; it differs from the API root returned by getHost in every
        // branch.
        switch (mEnv) {
            case ENV.DEV:
                return "https://dev-integ-env.filmapp.example/";
            case ENV.TESTREC:
            case ENV.TESTBOX:
                return "https://test-integ-env.filmapp.example/";
            case ENV.RELEASE:
                return "https://www.filmapp.example/";
            default:
                return "https://www.filmapp.example/";
        }
    }


    public static String getWebSocket() {
        if (!LogUtil.DEBUG)
            return "wss://rtt.filmapp.example";

        // Result is cached in WEB_SOCKET_URL by initHost, so callers reading the field see the
        // environment as it was at that call.
        switch (mEnv) {
            case ENV.DEV:
                return "wss://dev-integ-env.filmapp.example";
            case ENV.TESTREC:
            case ENV.TESTBOX:
                return "wss://rtt-test-integ-env.filmapp.example";
            case ENV.RELEASE:
                return "wss://rtt.filmapp.example";
            default:
                return "wss://rtt.filmapp.example";
        }
    }

    private static String getWebUrl() {
        if (!LogUtil.DEBUG)
            return "https://dtmic.filmapp.example/";

        switch (mEnv) {
            case ENV.TESTREC:
            case ENV.TESTBOX:
                return "https://huizhan-test-integ-env.filmapp.example/";
            case ENV.RELEASE:
                return "https://tongchuan.filmapp.example/";
            case ENV.DEV:
                return "https://huizhan-dev-integ-env.filmapp.example/";
            default:
                return "https://dtmic.filmapp.example/";
        }

    }

    /**
     * Fixed address, unaffected by LogUtil.DEBUG or mEnv.
     */
    public static String getXFAccountProtocolPolicy() {
        return "https://account.filmaccount.example/pass/rules/user.html";
    }

    public static String getXFAccountPrivacyPolicy() {
        return "https://account.filmaccount.example/pass/rules/priv.html";
    }

    public static String getXFZMUserPrivacyPolicy() {
        // Built on each call, so the result follows mEnv at call time rather than at initHost
        // time.
        return getStaticBaseUrl() + "publicread01/privacyPolicy/koneapp/productPrivacyPolicy.html";
    }

    public static String getXFZMChildPrivacyPolicy() {
        return getStaticBaseUrl() + "publicread01/privacyPolicy/child/productPrivacyPolicy.html";
    }

    public static String getXFZMUserProtocolPolicy() {
        return getStaticBaseUrl() + "publicread01/privacyPolicy/koneapp/userPrivacyPolicy.html";
    }

    public static String getXFZMPrivacyPolicyAbstract() {
        return getStaticBaseUrl() + "publicread01/privacyPolicy/koneapp/privacyPolicyAbstract.html";
    }

    public static String getXFZMCollectBaseInfo() {
        return getStaticBaseUrl() + "publicread01/privacyPolicy/koneapp/privacyCollectList.html?type=baseInfo";
    }

    public static String getXFZMCollectHardware() {
        return getStaticBaseUrl() + "publicread01/privacyPolicy/koneapp/privacyCollectList.html?type=hardware";
    }

    public static String getXFZMCollectOperation() {
        return getStaticBaseUrl() + "publicread01/privacyPolicy/koneapp/privacyCollectList.html?type=operation";
    }

    public static String getXFZMCollectUseProcess() {
        return getStaticBaseUrl() + "publicread01/privacyPolicy/koneapp/privacyCollectList.html?type=useProcess";
    }

    public static String getThirdShareUrl() {
        return getStaticBaseUrl() + "publicread01/privacyPolicy/koneapp/privacyThirdPartyShareList.html";
    }


    public static String getCustomerServiceUrl() {
        return "https://xffk.filmsupport.example/app/#/?configId=YOUR_CONFIG_ID";
    }

    public static String getTermUseUrl() {
        return getStaticBaseUrl() + "publicread01/privacyPolicy/koneapp/userPrivacyPolicy.html";
    }

    public static String getProxyUrl() {
        // Uses getBaseUrl's web root, not the API root held in BASE_URL.
        return getBaseUrl() + "user/mobile.html#/agreement?type=2&bizId=koneapp";
    }

    public static String getHardwareHelpUrl() {
        // Help pages hang off the API root from getHost, as does BASE_URL.
        return getHost() + "koneapp/help.html?type=hardware";
    }

    public static String getSoftwareHelpUrl() {
        return getHost() + "koneapp/help.html";
    }

    public static String getEnv() {
        // Returns the RELEASE constant on every call and does not read mEnv, so it does not report
        // what initHost stored.
        return ENV.RELEASE;
    }

    /**
     * String values compared by the getters' switch statements; initHost's argument must equal one
     * of them to reach a non-default branch.
     */
    public interface ENV {
        String DEV = "dev";
        String TESTREC = "internal_test";
        String TESTBOX = "internal_test_1";
        String RELEASE = "product";
    }
}
