package app.strings;

/**
 * String joining used when building request URLs.
 */
public final class Concat {

    private Concat() {
    }

    /** first followed by second, e.g. a school URL and a service path. */
    public static String join(String first, String second) {
        return first + second;
    }
}
