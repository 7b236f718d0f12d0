package app.camera;

/**
 * Text joins (messages, HTML fragments) and the small index mappings some switches use: a
 * 1-based constant to its 0-based position, an enum to its position.
 */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    /** The parts one after another (null parts read "null", as in string concatenation). */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String build(Object... parts) {
        return concat(parts);
    }

    public static String buildHeader(Object... parts) {
        return concat(parts);
    }

    public static String combine(Object... parts) {
        return concat(parts);
    }

    public static String wrapDocument(Object... parts) {
        return concat(parts);
    }

    /** The 0-based position of a 1-based constant (e.g. a blend mode or path direction number). */
    public static int modeIndex(int value) {
        return value - 1;
    }

    public static int indexOf(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    /** The 0-based position of a 1-based number (e.g. which of a screen's checks to run). */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** The enum value's position in its type. */
    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }

    /** A builder that already holds parts, in order, for more text to be appended. */
    public static StringBuilder create(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
