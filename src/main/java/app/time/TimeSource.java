package app.time;

/** The device clock the profile screens compare dates with. */
public final class TimeSource {

    private TimeSource() {
    }

    /** The current time in milliseconds since the epoch. */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
