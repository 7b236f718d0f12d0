package snapshots;

/**
 * A copy of some state taken at one moment, kept for later.
 */
public final class Snapshot {
    public final Object state;

    public Snapshot(Object state) {
        this.state = state;
    }
}
