/*
 * Applies a path source to an Outline. Only PathImpl exposes an android.graphics.Path, so any
 * other source throws UnsupportedOperationException.
 */
package graphics;

import android.graphics.Outline;

import ui.graphics.PathImpl;

import ui.graphics.PathSource;

public final class OutlinePathHelper {
    public static final OutlinePathHelper INSTANCE = new OutlinePathHelper();

    public final void setOutlinePath(Outline outline, PathSource path) {
        if (path instanceof PathImpl) {
            outline.setPath(((PathImpl) path).path);
            return;
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
    }
}
