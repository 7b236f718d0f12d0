package coroutine;

/**
 * A phase of the stored-data state, ranked by the version it was reached at (EmptyState has -1,
 * below any real version).
 */
public abstract class PhaseState {
    public final int rank;

    public PhaseState(int rank) {
        this.rank = rank;
    }
}
