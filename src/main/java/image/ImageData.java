package image;

/**
 * An image held by the in-memory image cache; its size in bytes decides how much cache room it
 * takes.
 */
public interface ImageData {
    long getSize();
}
