package coroutine;

/** The last phase: the store is closed, with the cause it was closed for. */
public final class ClosedPhase extends PhaseState {
    public final Throwable cause;

    public ClosedPhase(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}
