/*
 * Value key for one unit of background work: equality and hash use both the spec id and the
 * generation, so one spec at two generations gives two keys.
 */
package app.dispatch3;

/**
 * Identifies one unit of background work: its spec id and generation.
 */
public final class WorkId {

    public final String workSpecId;
    public final int generation;

    public WorkId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkId && ((WorkId) other).workSpecId.equals(workSpecId)
                && ((WorkId) other).generation == generation;
    }

    @Override
    public int hashCode() {
        // For example, generation 2 hashes to the spec id's hash times 31 plus 2, so equal ids
        // always hash alike.
        return workSpecId.hashCode() * 31 + generation;
    }

    @Override
    public String toString() {
        return "WorkId(" + workSpecId + ", " + generation + ")";
    }
}
