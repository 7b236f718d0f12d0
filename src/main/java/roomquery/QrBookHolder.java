package roomquery;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import app.dispatch3.MultiTypeDispatcher;
import kotlin.jvm.functions.Function0;

/**
 * A deferred initializer; kind picks what it builds. Kind 14: the plain input connection of the
 * text-input session's view, built the first time it is needed.
 */
public final class QrBookHolder implements Function0<Object> {

    public final Object target;
    public final int kind;

    public QrBookHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            default:
                return new BaseInputConnection((View) ((MultiTypeDispatcher) target).owner, false);
        }
    }
}
