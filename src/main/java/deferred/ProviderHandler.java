package deferred;

/**
 * Keeps the value that a provider gives.
 */
public interface ProviderHandler<T> {
    void storeResult(ValueProvider<T> provider);
}
