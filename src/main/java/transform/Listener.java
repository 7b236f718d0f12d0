package transform;

/**
 * Turns the value a future produced into the value its caller wants.
 */
public interface Listener {

    Object apply(Object input);
}
