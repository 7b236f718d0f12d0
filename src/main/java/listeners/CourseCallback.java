package listeners;

/**
 * Receives the teacher's course list (CourseListCallback: the parsed "Resultado" rows), or the
 * server's error message, or that the session expired.
 */
public interface CourseCallback extends ListListener {
}
