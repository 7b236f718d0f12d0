package encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * How objects are written as JSON: an encoder per object class and per value class, the encoder
 * for anything else, and whether null fields are left out.
 */
public final class WriterOptions {
    public final Map<Class<?>, ValueWriter.ObjectEncoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueWriter.ValueEncoder> valueEncoders = new HashMap<>();
    public ValueWriter.ObjectEncoder fallbackEncoder;
    public boolean ignoreNullValues;
}
