package actions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Value consumer shared by several streams; kind picks what is done with each value. Kind 5: the
 * target is itself a consumer (a list handler) that takes the value.
 */
public final class IndexedAction implements Consumer<Object> {

    public final Object target;
    public final int kind;

    public IndexedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) throws Throwable {
        switch (kind) {
            default:
                ((Consumer<Object>) target).accept(value);
                break;
        }
    }
}
