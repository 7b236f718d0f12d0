package app.reflect.model;

/** Visibility of a member of the reflection model. */
public enum TextUtil {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
