package imageload;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

/**
 * Glide options the app sets on its image requests: FLAG_OPTION lets Glide decode into hardware
 * bitmaps.
 */
public final class ImageLoadOptions {
    public static final Option<Boolean> FLAG_OPTION = Downsampler.ALLOW_HARDWARE_CONFIG;

    private ImageLoadOptions() {
    }
}
