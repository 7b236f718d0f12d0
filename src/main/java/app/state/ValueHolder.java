package app.state;

/** Holds a value that callers read back as it was stored. */
public interface ValueHolder {
    Object getValue();
}
