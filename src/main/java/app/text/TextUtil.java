package app.text;

/** Small string helpers for building request URLs. */
public final class TextUtil {

    private TextUtil() {
    }

    /** base followed by path. */
    public static String concat(String base, String path) {
        return base + path;
    }
}
