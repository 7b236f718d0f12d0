package app.errors;

import java.util.Iterator;

/** Errors for states the code does not expect. */
public final class Failures {
    private Failures() {
    }

    /** A collection that should be empty still had an element (the next one of iterator). */
    public static IllegalArgumentException unexpectedElement(Iterator<?> iterator) {
        return new IllegalArgumentException("expected no elements but got: " + iterator.next());
    }
}
