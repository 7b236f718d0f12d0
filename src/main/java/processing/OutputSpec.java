package processing;

/**
 * Which use cases an output surface of a processing node feeds, as a bit mask (1 preview, 2 video
 * capture, 4 image capture).
 */
public final class OutputSpec {

    public final int targets;

    public OutputSpec(int targets) {
        this.targets = targets;
    }
}
