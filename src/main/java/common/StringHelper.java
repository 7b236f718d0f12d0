package common;

/** String building for messages. */
public final class StringHelper {

    private StringHelper() {
    }

    /** prefix, the number and suffix joined, e.g. ("El tipo ", 3, " no ...") gives "El tipo 3 no ...". */
    public static String concat(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }
}
