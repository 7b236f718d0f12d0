package holders;

/**
 * A value handed to a presenter together with the number of the screen it serves (the notebook screen puts its
 * app components here, kind 5).
 */
public final class TaggedValue {

    public final Object value;
    public final int kind;

    public TaggedValue(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
