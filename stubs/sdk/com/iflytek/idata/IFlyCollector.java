// Stand-in for the collector of an analytics SDK (iFlytek IData) that no registry serves: the app reports
// usage events and free-form logs to it; the stand-in keeps nothing and sends nothing.
package com.iflytek.idata;

import org.json.JSONObject;

import java.util.Map;

public final class IFlyCollector {
    private IFlyCollector() {
    }

    public static void onEvent(EventInfo info) {
    }

    public static void flush() {
    }

    public static void freeLog(JSONObject log, boolean appendMobile) {
    }

    public static void bindUser(String userId, Map<String, String> extras) {
    }

    public static void unBindUser() {
    }

    /** One usage event: its id, module, duration and user data. */
    public static class EventInfo {
        public final String eventId;
        public String moduleId;
        public long duration;
        public Map<String, String> udMap;

        public EventInfo(String eventId) {
            this.eventId = eventId;
        }

        public EventInfo setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public EventInfo setModuleId(String moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        public EventInfo setUdMap(Map<String, String> udMap) {
            this.udMap = udMap;
            return this;
        }
    }
}
