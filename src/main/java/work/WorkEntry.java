package work;

import app.dispatch3.WorkId;

/**
 * The running state kept for one background work id.
 */
public final class WorkEntry {
    public final WorkId id;

    public WorkEntry(WorkId id) {
        this.id = id;
    }
}
