/*
 * Combines ReflectParameterized and functions.Block into one type, declaring nothing more.
 */
package app.reflect.model;

public interface ReflectAccessor extends ReflectParameterized, functions.Block {}
