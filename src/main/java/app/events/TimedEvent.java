package app.events;

/**
 * Something that happened, of a given type, at a given time (epoch milliseconds).
 */
public class TimedEvent {
    public final int type;
    public final long timestamp;

    public TimedEvent(int type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }
}
