package imaging;

/**
 * A source of captured images; acquireImage gives the image it holds (to be closed), or null.
 */
public interface ImageSource {
    AutoCloseable acquireImage();
}
