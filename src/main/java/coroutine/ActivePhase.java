package coroutine;

/** The phase in which data is loaded and current, at version {@link #rank}. */
public final class ActivePhase extends PhaseState {
    public final Object value;

    public ActivePhase(Object value, int rank) {
        super(rank);
        this.value = value;
    }
}
