package app.ref;

/** A reference to the source and target parts of a request item's configuration. */
public final class ActivityRef {
    public final Object source;
    public final Object target;

    public ActivityRef(Object source, Object target) {
        this.source = source;
        this.target = target;
    }
}
