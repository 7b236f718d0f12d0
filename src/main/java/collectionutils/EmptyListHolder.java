/*
 * Keeps one immutable empty list that callers share; the private constructor blocks instances.
 */
package collectionutils;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty list.
 */
public final class EmptyListHolder {

    public static final List<Object> instance = Collections.emptyList();

    private EmptyListHolder() {
    }
}
