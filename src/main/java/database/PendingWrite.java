package database;

/**
 * A local write waiting for the server's answer: its id and where it was written.
 */
public final class PendingWrite {

    public final long writeId;
    public final NodePath path;
    public final Object value;

    public PendingWrite(long writeId, NodePath path, Object value) {
        this.writeId = writeId;
        this.path = path;
        this.value = value;
    }
}
