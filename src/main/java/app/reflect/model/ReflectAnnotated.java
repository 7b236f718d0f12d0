package app.reflect.model;

import java.util.List;

/** An element of the reflection model that carries annotations. */
public interface ReflectAnnotated {
    List getAnnotations();
}
