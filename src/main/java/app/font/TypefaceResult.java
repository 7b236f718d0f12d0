/*
 * Wraps a possibly null Typeface as a ValueHolder. The result is marked failed exactly when no
 * typeface was given, and getValue returns the typeface as an Object.
 */
package app.font;

import android.graphics.Typeface;

import app.state.ValueHolder;

public final class TypefaceResult implements ValueHolder {

    public final Typeface value;
    public final boolean failed;

    public TypefaceResult(Typeface value, int metrics) {
        this.value = value;
        this.failed = value == null;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
