/*
 * Turns JSON text or an already parsed value into an object of a requested type by asking a fixed,
 * ordered list of converters. parseJson trims the text and chooses a JSONArray, a JSONObject or
 * the plain string by its outer brackets, then hands the result to convert. convert picks
 * converters by the raw class of the target type, and the first one that returns non-null wins.
 */
package app.json;

import app.reflect.TypeUtils;

import org.json.alipay.JSONArray;
import org.json.alipay.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A common json parser
 */
public final class JsonParser {
    /**
     * Order matters: convert tries entries first to last, so simple and enum types are handled
     * before the JavaBeanConverter at the end.
     */
    public static List<Converter> converters = new ArrayList<Converter>();

    static {
        converters.add(new IdentityConverter());
        converters.add(new EnumConverter());
        converters.add(new DateConverter());
        converters.add(new MapConverter());
        converters.add(new SetConverter());
        converters.add(new CollectionConverter());
        converters.add(new ArrayConverter());
        converters.add(new JavaBeanConverter());
    }

    public static final <T> T convert(Object object, Type type) {
        for (Converter converter : converters) {
            if (converter.supports(TypeUtils.getRawType(type))) {
                T converted = (T) converter.convert(object, type);
                // A null result means this converter declined, so the next one is tried; if all
                // decline, the method returns null.
                if (converted != null) {
                    return converted;
                }
            }
        }

        return null;
    }

    public final static Object parseJson(String jsonText, Type type) {
        // Null or empty text yields null without touching any converter.
        if (jsonText == null || jsonText.length() == 0) return null;

        jsonText = jsonText.trim();
        Object json = null;
        if (jsonText.startsWith("[") && jsonText.endsWith("]")) {
            json = new JSONArray(jsonText);
        } else if (jsonText.startsWith("{") && jsonText.endsWith("}")) {
            json = new JSONObject(jsonText);
        } else {
            // Text without matching outer brackets, such as 42 or a bare word, reaches the
            // converters as the trimmed String itself.
            return convert(jsonText, type);
        }

        return convert(json, type);
    }

}
