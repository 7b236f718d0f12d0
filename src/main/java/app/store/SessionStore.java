package app.store;

/**
 * Where the current session's data is kept, held as given.
 */
public final class SessionStore {
    public final Object source;

    public SessionStore(Object source) {
        this.source = source;
    }
}
