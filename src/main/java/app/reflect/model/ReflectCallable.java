/*
 * Describes something called with positional arguments or a map of arguments, and reports its
 * name, parameters, return type, type parameters, visibility and modifiers.
 */
package app.reflect.model;

import java.util.List;
import java.util.Map;

public interface ReflectCallable extends ReflectAnnotated {
 Object call(Object... args);

 Object callBy(Map args);

 String getName();

 List getParameters();

 DebitsFragment getReturnType();

 List getTypeParameters();

 TextUtil getVisibility();

 boolean isAbstract();

 boolean isFinal();

 boolean isOpen();
}
