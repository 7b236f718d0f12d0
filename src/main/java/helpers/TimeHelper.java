package helpers;

/**
 * The device clock, in epoch milliseconds.
 */
public final class TimeHelper {
    private TimeHelper() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
