package json;

import com.google.gson.Gson;

/**
 * JSON to and from beans, on Gson. decode, fromJson and parseObject are one conversion under the
 * names its callers use.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> T decode(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
