/*
 * Converts beans to and from JSON through one shared Gson; toJsonString and parseList only forward
 * to toJson and fromJsonList.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions. Text that does not parse gives null (an empty list for the list forms).
 */
public final class JsonUtils2 {
    private static final Gson GSON = new Gson();

    private JsonUtils2() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Null or empty text also yields null here, from Gson itself rather than the catch.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        try {
            // The parameterized type tells Gson the element class; without it elements would come
            // back as generic maps.
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
            // Gson returns null for null or empty text, so callers still get an empty list.
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        return fromJsonList(json, type);
    }
}
