package capture;

import imaging.ImageSource;

/**
 * Counts the captured images taken from a source (under lock) and keeps the last one completed.
 */
public class CountedResource {
    public final Object lock = new Object();
    public int count;
    public ImageSource last;

    public void complete(ImageSource source) {
        synchronized (lock) {
            last = source;
        }
    }
}
