package app.dispatch5;

import io.reactivex.rxjava3.functions.Consumer;
import listeners.FileChangeListener;

/** A request's result handed to the screen's handler as onResult(value, kind). */
public final class AssistanceCardClickListener implements Consumer<Object> {
    public final FileChangeListener target;
    public final int kind;

    public AssistanceCardClickListener(FileChangeListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        target.onResult(value, kind);
    }
}
