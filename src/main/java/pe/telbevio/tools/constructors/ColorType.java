/*
 * Declares an empty class; only the implicit default constructor exists.
 */
package pe.telbevio.tools.constructors;

public class ColorType {

}
