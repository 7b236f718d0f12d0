package app.psychology.ui;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class CancelClickListener {

    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }
}
