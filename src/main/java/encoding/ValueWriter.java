/*
 * Turns a value tree into JSON on one JsonWriter: add(Object) picks a branch by the value's
 * runtime type and recurses into arrays, collections and maps, while any other object is handed to
 * an encoder looked up by its exact class. Object encoders only write fields through add(name,
 * value), because this class opens and closes the JSON object around them. Call close() when done
 * so buffered output reaches the Writer.
 */
package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes a value as JSON: null, strings, numbers, booleans, arrays, collections and maps
 * directly, other objects through the encoder registered for their class (or the fallback).
 */
public final class ValueWriter {

    /** Writes an object's fields through the writer. */
    public interface ObjectEncoder {
        void encode(Object value, ValueWriter writer) throws IOException;
    }

    /** Writes a value as one JSON primitive through the writer. */
    public interface ValueEncoder {
        /**
         * The caller puts no begin or end around this call, so the encoder writes the complete
         * JSON value itself through jsonWriter.
         */
        void encode(Object value, ValueWriter writer) throws IOException;
    }

    public final JsonWriter jsonWriter;
    private final Map<Class<?>, ObjectEncoder> objectEncoders;
    private final Map<Class<?>, ValueEncoder> valueEncoders;
    private final ObjectEncoder fallbackEncoder;
    private final boolean ignoreNullValues;

    public ValueWriter(Writer writer, Map<Class<?>, ObjectEncoder> objectEncoders,
            Map<Class<?>, ValueEncoder> valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /** Writes one named field of the object being written. */
    public ValueWriter add(String name, Object value) throws IOException {
        // Returning before name() is called drops both the key and the value. For example, the map
        // {a=1, b=null} becomes {"a":1} when ignoreNullValues is true. Nulls inside collections or
        // arrays still come out as null, because those go straight to add(Object).
        if (value == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(name);
        return add(value);
    }

    public ValueWriter add(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            jsonWriter.value(value.toString());
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection<?>) value) {
                add(item);
            }
            jsonWriter.endArray();
        } else if (value instanceof Object[]) {
            jsonWriter.beginArray();
            for (Object item : (Object[]) value) {
                add(item);
            }
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            // Keys are turned into strings with String.valueOf, so a null key becomes "null" and
            // two different keys can end up with the same name.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            jsonWriter.endObject();
        } else if (valueEncoders.containsKey(value.getClass())) {
            valueEncoders.get(value.getClass()).encode(value, this);
        } else {
            ObjectEncoder encoder = objectEncoders.get(value.getClass());
            if (encoder == null) {
                encoder = fallbackEncoder;
            }
            if (encoder == null) {
                // This is reached only when neither an exact-class encoder nor a fallback is set.
                throw new IOException("No encoder for " + value.getClass());
            }
            jsonWriter.beginObject();
            encoder.encode(value, this);
            jsonWriter.endObject();
        }
        return this;
    }

    public void close() throws IOException {
        // This only flushes; neither the JsonWriter nor the underlying Writer is closed here.
        jsonWriter.flush();
    }
}
