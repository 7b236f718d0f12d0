package app.timeout;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;

/**
 * A Completable over an Observable; kind 0: completes when the source completes, its items
 * ignored (a call whose body nobody reads).
 */
public final class CompletableAdapter extends Completable {
    public final Observable source;
    public final int kind;

    public CompletableAdapter(Observable source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        switch (kind) {
            case 0:
                source.ignoreElements().subscribe(observer);
                return;
            default:
                throw new IllegalStateException("CompletableAdapter kind " + kind + " does not handle subscribe");
        }
    }
}
