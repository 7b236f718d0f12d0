/*
 * Adds five boolean modifier queries to a callable that is also a ReflectSimpleBase.
 */
package app.reflect.model;

import app.error.ReflectSimpleBase;

public interface ReflectFunction extends ReflectCallable, ReflectSimpleBase {
 boolean isExternal();

 boolean isInfix();

 boolean isInline();

 boolean isOperator();

 boolean isSuspend();
}
