/*
 * Base for JAX-RS providers that turn parameter text into one value type through a supplied
 * parser. InstantParamConverterProvider and ReferenceTypeParamConverterProvider extend it.
 */
package org.projectnessie.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.function.Function;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;

/** Converts parameters of one type from their text; a text that does not parse is a bad request (400). */
abstract class StringParamConverterProvider<V> implements ParamConverterProvider {
    private final Class<V> type;
    private final Function<String, V> parser;

    StringParamConverterProvider(Class<V> type, Function<String, V> parser) {
        this.type = type;
        this.parser = parser;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        // Only the exact class is served; any other type gets null, which tells the runtime to ask
        // other providers.
        if (rawType != type) {
            return null;
        }
        // The unchecked cast holds because rawType equals type here, so T is V.
        return (ParamConverter<T>) new ParamConverter<V>() {
            @Override
            public V fromString(String value) {
                if (value == null) {
                    return null;
                }
                try {
                    return parser.apply(value);
                } catch (RuntimeException e) {
                    throw new BadRequestException("Invalid " + type.getSimpleName() + " '" + value + "'", e);
                }
            }

            @Override
            public String toString(V value) {
                return value == null ? null : value.toString();
            }
        };
    }
}
