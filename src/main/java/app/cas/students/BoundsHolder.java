/*
 * Plain holder pairing a label, its dispatcher and a context with mutable bounds and state, which
 * stay null and zero until set.
 */
package app.cas.students;

import android.content.Context;
import android.graphics.RectF;

public final class BoundsHolder {

    public final String label;
    public final CallbackDispatcher owner;

    public final Context context;

    public RectF bounds;
    public int state;


    public BoundsHolder(Context context, String label, CallbackDispatcher owner) {
        this.label = label;
        this.owner = owner;
        this.context = context;
    }
}
