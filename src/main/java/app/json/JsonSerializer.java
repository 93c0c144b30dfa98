/*
 * Turns an object into JSON text in two stages. toSerializable first reduces the object through an
 * ordered serializer list, taking the first non-null result. toJson then expects that result to be
 * a simple value, a Collection or a Map and renders it with the org.json types. Anything else, at
 * either stage, raises IllegalArgumentException.
 */
package app.json;

import app.reflect.TypeUtils;

import org.json.alipay.JSONArray;
import org.json.alipay.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonSerializer {
    /**
     * Tried first to last against the object's runtime class, so simple values short-circuit at
     * IdentityConverter.
     */
    public static List<Serializer> serializers = new ArrayList<Serializer>();

    static {
        serializers.add(new IdentityConverter());
        serializers.add(new EnumConverter());
        serializers.add(new DateConverter());
        serializers.add(new MapConverter());
        serializers.add(new CollectionConverter());
        serializers.add(new ArrayConverter());
        serializers.add(new JavaBeanConverter());
    }

    public static Object toSerializable(Object object) {
        if (object == null) {
            return null;
        }

        for (Serializer serializer : serializers) {
            if (serializer.supports(object.getClass())) {
                Object serializable = serializer.serialize(object);
                if (serializable != null) {
                    return serializable;
                }
            }
        }

        // Reached when no serializer supports the class or every supporting one returned null.
        throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
    }

    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }

        object = toSerializable(object);

        // The check runs on the reduced value, not the caller's object, so a bean reduced to a Map
        // takes the Map branch.
        if (TypeUtils.isSimpleType(object.getClass())) {
            // Simple values are written as a quoted JSON string of their toString(), so the
            // integer 5 becomes the text "5" with quotes.
            return JSONObject.quote(object.toString());
        } else if (Collection.class.isAssignableFrom(object.getClass())) {
            return new JSONArray((List)object).toString();
        } else if (Map.class.isAssignableFrom(object.getClass())) {
            return new JSONObject((Map)object).toString();
        } else {
            throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
        }
    }
}
