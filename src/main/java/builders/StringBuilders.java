package builders;

/**
 * Starts a StringBuilder with a text, a number and a second text, for messages built on further.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder start(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
