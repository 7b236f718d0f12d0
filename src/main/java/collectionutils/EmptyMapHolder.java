/*
 * Keeps one immutable empty map that callers share; the private constructor blocks instances.
 */
package collectionutils;

import java.util.Collections;
import java.util.Map;

/**
 * The shared empty map.
 */
public final class EmptyMapHolder {

    public static final Map<Object, Object> instance = Collections.emptyMap();

    private EmptyMapHolder() {
    }
}
