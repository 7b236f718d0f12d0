package app.helper;

import android.content.Context;

/**
 * Loads resource ids of this app directly through a ResourceOpener (for drawables: the drawable
 * itself, themed with the context's theme).
 */
public final class DrawableResourceLoader implements LoaderFactory {
    public final Context context;
    public final ResourceOpener opener;

    public DrawableResourceLoader(Context context, ResourceOpener opener) {
        this.context = context;
        this.opener = opener;
    }

    /** Whether the model is a resource id this loader can open. */
    public boolean handles(Object model) {
        return model instanceof Integer;
    }

    /** Opens the resource; the caller hands it back through release(). */
    public Object load(int resId) {
        return opener.open(resId, context.getTheme(), context.getResources());
    }

    public void release(Object data) {
        opener.close(data);
    }
}
