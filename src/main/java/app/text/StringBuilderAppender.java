package app.text;

/** Appends several values to a builder in order. */
public final class StringBuilderAppender {
    private StringBuilderAppender() {
    }

    public static StringBuilder appendAll(StringBuilder builder, Object... values) {
        for (Object value : values) {
            builder.append(value);
        }
        return builder;
    }
}
