package files;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.ByteBuffer;

/**
 * Maps a font file given by a content URI into memory (null when it cannot be opened).
 */
public final class FileMapper {
    private FileMapper() {
    }

    public static ByteBuffer mapFile(Context context, Uri uri) {
        return TypefaceCompatUtil.mmap(context, null, uri);
    }
}
