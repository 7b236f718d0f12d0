package app.helper;

import android.content.res.Resources;

/**
 * Opens an Android resource as data of getDataClass() (AppHelper: drawables) and releases it.
 */
public interface ResourceOpener {
    Class getDataClass();

    Object open(int resId, Resources.Theme theme, Resources resources);

    void close(Object data);
}
