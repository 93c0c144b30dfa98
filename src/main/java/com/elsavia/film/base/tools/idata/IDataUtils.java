/*
 * Sends analytics events and free-form logs to IFlyCollector, and binds or unbinds a user id
 * there. Both sendWithMap overloads build an EventInfo with the event id, the module id and a
 * fixed 3000 ms duration, and attach the map when one is given. They then record the event in the
 * app log with the map as JSON, and flush the collector at once when FilmModuleManager reports
 * logging as enabled. The string freeLog packs tag, text and current time into a JSONObject and
 * hands it to the JSONObject overload, which drops a null object.
 */
package com.elsavia.film.base.tools.idata;

import app.util.Logger;

import android.annotation.SuppressLint;

import json.JsonUtils2;
import com.elsavia.film.base.FilmModuleManager;
import com.iflytek.idata.IFlyCollector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IDataUtils {
    private static final String TAG = IDataUtils.class.getSimpleName();
    /**
     * Pattern gives a 24-hour timestamp down to the second, in the device's default time zone and
     * locale.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The keys TAG, LOG and TIME become the fields of the JSON object that is sent; appendMobile
     * is passed through unchanged.
     */
    public static void freeLog(String tag, String log, boolean appendMobile) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("TAG", tag);
        dataMap.put("LOG", log);
        dataMap.put("TIME", DEFAULT_DATE_FORMAT.format(new Date()));
        freeLog(new JSONObject(dataMap), appendMobile);
    }

    /**
     * Ids come from the event's enentId and moduleID fields.
     */
    public static void sendWithMap(IDataEvent event, Map<String, String> map) {
        IFlyCollector.EventInfo info =
            new IFlyCollector.EventInfo(event.enentId)
                .setDuration(3000L)
                .setModuleId(event.moduleID);
        // A null map leaves the user-defined map unset, and the log line shows JsonUtils2's output
        // for null.
        if (map != null) {
            info.setUdMap(map);
        }
        IFlyCollector.onEvent(info);
        Logger.info(TAG, "idata: " + event.enentId + " with data: " + JsonUtils2.toJson(map));
        // Flushing after every event applies only while logging is enabled; otherwise the
        // collector keeps its events queued.
        if (FilmModuleManager.getInstance().isLogEnable()) {
            IFlyCollector.flush();
        }
    }

    public static void freeLog(JSONObject object, boolean appendMobile) {
        if (object == null) {
            return;
        }
        IFlyCollector.freeLog(object, appendMobile);
    }

    /**
     * Same steps as the IDataEvent overload, with module and event ids given as plain strings.
     */
    public static void sendWithMap(String moduleId, String eventId, Map<String, String> map) {
        IFlyCollector.EventInfo info =
                new IFlyCollector.EventInfo(eventId).setDuration(3000L).setModuleId(moduleId);
        if (map != null) {
            info.setUdMap(map);
        }
        IFlyCollector.onEvent(info);
        Logger.info(TAG, "idata: " + eventId + " with data: " + JsonUtils2.toJson(map));
        if (FilmModuleManager.getInstance().isLogEnable()) {
            IFlyCollector.flush();
        }
    }

    /**
     * The second argument of bindUser is always passed as null.
     */
    public static void bindUser(String userId) {
        IFlyCollector.bindUser(userId, null);
    }

    public static void unbindUser() {
        IFlyCollector.unBindUser();
    }
}
