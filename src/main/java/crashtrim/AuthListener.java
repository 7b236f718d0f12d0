package crashtrim;

/**
 * A strategy that shortens an overly long stack trace before it is recorded.
 */
public interface AuthListener {

    StackTraceElement[] trimStackTrace(StackTraceElement[] elements);
}
