/*
 * Reports an Umeng event through MobclickAgent, named by the enum's string value, with the
 * framework's application as context and params passed unchanged.
 */
package com.elsavia.film.base.tools.umeng;

import com.android.elsavia.framework.ElsaviaFramework;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengEventUtils {

    /**
     * Holds only a static method, so it cannot be instantiated.
     */
    private UmengEventUtils(){}

    public static void onEvent(UmengEventId eventID, Map<String, Object> params) {
        MobclickAgent.onEventObject(ElsaviaFramework.getInstance().getApplication(), eventID.value, params);
    }
}
