/*
 * Two constants, alumno and profesor, that Respond stores in its type field.
 */
package pe.telbevio.tools.constructors.publications.tasks;

public enum TypeRespond {
    alumno, profesor
}
