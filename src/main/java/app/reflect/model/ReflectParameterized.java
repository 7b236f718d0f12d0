package app.reflect.model;

/** A callable of the reflection model that is a property (read through its getter). */
public interface ReflectParameterized extends ReflectCallable {
    boolean isConst();

    boolean isLateinit();
}
