package app.images;

import image.ImageData;

/**
 * The image data a cache entry carries.
 */
public interface Payload extends ImageData {
}
