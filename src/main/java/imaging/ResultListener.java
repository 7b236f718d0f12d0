package imaging;

/**
 * Told when an image source has a captured image ready.
 */
public interface ResultListener {
    void onCapture(ImageSource source);
}
