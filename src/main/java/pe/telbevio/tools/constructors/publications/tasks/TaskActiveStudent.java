/*
 * Declares an empty class with no fields, constructors or methods.
 */
package pe.telbevio.tools.constructors.publications.tasks;

public class TaskActiveStudent {
}
