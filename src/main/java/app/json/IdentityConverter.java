/*
 * Passes values of simple types through unchanged, serving as the pass-through step for both
 * parsing and serializing.
 */
package app.json;

import app.reflect.TypeUtils;

import java.lang.reflect.Type;

public final class IdentityConverter implements Converter, Serializer {

    @Override
    public boolean supports(Class<?> raw) {
        return TypeUtils.isSimpleType(raw);
    }

    @Override
    public Object convert(Object object, Type type) {
        return object;
    }

    @Override
    public Object serialize(Object object) {
        return object;
    }
}
