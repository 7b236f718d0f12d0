package app.inject;

import com.google.firebase.inject.Provider;

/**
 * A provider whose value is built on the first get() and kept for later calls.
 */
public interface LazyProvider<T> extends Provider<T> {
}
