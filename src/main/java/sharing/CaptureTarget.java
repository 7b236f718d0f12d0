package sharing;

/**
 * The capture target that shares one camera stream among several uses.
 */
public final class CaptureTarget {
}
