/*
 * Combines ReflectParameterized and functions.Invocable, declaring nothing more.
 */
package app.reflect.model;

public interface ReflectProperty extends ReflectParameterized, functions.Invocable {}
