package app.provider;

import com.google.firebase.inject.Provider;

/**
 * Builds one object of a component graph on request (get()).
 */
public interface ObjectSupplier extends Provider<Object> {
}
