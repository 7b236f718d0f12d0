package app.callback2;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class Scheduler2 {

    public final int kind;

    public Scheduler2(int kind) {
        this.kind = kind;
    }
}
