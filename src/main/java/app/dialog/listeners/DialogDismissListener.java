package app.dialog.listeners;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class DialogDismissListener {

    /** What this handler acts on (the screen, presenter or object of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;

    public DialogDismissListener(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
    }
}
