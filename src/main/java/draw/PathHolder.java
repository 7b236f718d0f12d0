package draw;

import android.graphics.Path;

/** The platform path a render layer clips to (its outline's path), rebuilt in place. */
public final class PathHolder {
    public final Path path = new Path();
}
