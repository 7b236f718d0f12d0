package records;

/**
 * One record picked in a list, handed on to whoever asked for it.
 */
public final class RecordResult {

    public final Object record;

    public RecordResult(Object record) {
        this.record = record;
    }
}
