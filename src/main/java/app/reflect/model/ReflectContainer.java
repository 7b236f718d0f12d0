/*
 * Joins ReflectNamed and ReflectAnnotated without adding members.
 */
package app.reflect.model;

public interface ReflectContainer extends ReflectNamed, ReflectAnnotated {}
