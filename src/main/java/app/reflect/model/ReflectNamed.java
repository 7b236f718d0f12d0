package app.reflect.model;

/** An element of the reflection model that has a name. */
public interface ReflectNamed {
    String getName();
}
