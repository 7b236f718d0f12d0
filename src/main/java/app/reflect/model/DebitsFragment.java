package app.reflect.model;

import java.util.List;

/** A type of the reflection model: its arguments and whether it admits null. */
public interface DebitsFragment extends ReflectAnnotated {
    List getArguments();

    boolean isMarkedNullable();
}
