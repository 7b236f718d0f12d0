package app.callback2;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class Scheduler2 implements handlers.ErrorHandler {

    public final int kind;

    public Scheduler2(int kind) {
        this.kind = kind;
    }

    /**
     * kind 0 (RxDefaults' shared handler): a stream's error that no screen handles goes to the
     * global error reporter.
     */
    @Override
    public void onError(Throwable error) {
        switch (kind) {
            case 0:
            default:
                app.util4.AppUtils.reportError(error);
                break;
        }
    }
}
