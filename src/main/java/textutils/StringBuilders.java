package textutils;

/** StringBuilder shortcuts. */
public final class StringBuilders {

    private StringBuilders() {
    }

    /** Appends text then suffix to builder and returns the builder's whole text. */
    public static String appendAndGet(StringBuilder builder, String text, String suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }
}
