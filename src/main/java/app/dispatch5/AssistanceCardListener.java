/*
 * Rx error consumer: every Throwable it receives goes unchanged to target.onError, while kind
 * stays on this object and is not passed along.
 */
package app.dispatch5;

import io.reactivex.rxjava3.functions.Consumer;
import listeners.FileChangeListener;

/** A request's failure handed to the screen's handler as onError(error). */
public final class AssistanceCardListener implements Consumer<Throwable> {
    public final FileChangeListener target;
    public final int kind;

    public AssistanceCardListener(FileChangeListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        target.onError(error);
    }
}
