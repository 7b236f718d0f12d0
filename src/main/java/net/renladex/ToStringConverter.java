package net.renladex;

/** Converts an argument to its text (its toString), for headers, query and form fields. */
public final class ToStringConverter implements CompetenceSwipeAction {
    public static final ToStringConverter INSTANCE = new ToStringConverter();

    @Override
    public Object convert(Object value) {
        return value.toString();
    }
}
