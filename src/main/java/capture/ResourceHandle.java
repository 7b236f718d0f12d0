package capture;

/**
 * A captured resource (an image being processed) handed along a chain of steps.
 */
public interface ResourceHandle {
}
