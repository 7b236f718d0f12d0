package workutil;

import app.dispatch3.WorkId;

/**
 * Marks one run of a unit of background work, so it can be told apart from later runs.
 */
public final class WorkToken {

    public final WorkId id;

    public WorkToken(WorkId id) {
        this.id = id;
    }
}
