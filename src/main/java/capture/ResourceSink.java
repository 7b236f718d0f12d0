package capture;

/**
 * Takes a captured resource on to the next step.
 */
public interface ResourceSink {
    void forward(ResourceHandle handle);
}
