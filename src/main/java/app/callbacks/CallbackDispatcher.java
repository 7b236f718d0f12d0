package app.callbacks;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class CallbackDispatcher {

    public final int kind;
    /** The object this handler acts on. */
    public final Object target;
    /** The second value of its call site (a view, an item, a listener...). */
    public final Object extra;

    public CallbackDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
