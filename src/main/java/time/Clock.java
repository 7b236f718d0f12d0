package time;

/** The clock the task screens compare deadlines with (the same as TimeUtils). */
public final class Clock {

    private Clock() {
    }

    /** The current time in milliseconds since the epoch. */
    public static long now() {
        return TimeUtils.now();
    }
}
