/*
 * Test on one value of type T that returns true when the value matches.
 */
package pe.telbevio.tools.constructors;

public interface IPredicate<T> { boolean apply(T type); }
