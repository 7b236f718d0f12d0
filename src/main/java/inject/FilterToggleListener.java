package inject;

/**
 * Supplies an instance each time it is asked.
 */
public interface FilterToggleListener {

    Object get();
}
