package helpers;

import android.content.Context;

/**
 * Holds the context a component was built with.
 */
public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
