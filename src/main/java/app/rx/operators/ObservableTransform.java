package app.rx.operators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * An operator over a source observable. Kind 0 lets through only the items the operator (a
 * Predicate) accepts; kind 1 maps each item with the operator (a Function).
 */
public final class ObservableTransform extends Observable<Object> {
    public final ObservableSource<Object> source;
    public final Object operator;
    public final int kind;

    @SuppressWarnings("unchecked")
    public ObservableTransform(ObservableSource source, Object operator, int kind) {
        this.source = source;
        this.operator = operator;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable<Object> upstream = Observable.wrap(source);
        if (kind == 0) {
            upstream.filter((Predicate<Object>) operator).subscribe(observer);
        } else {
            upstream.map((Function<Object, Object>) operator).subscribe(observer);
        }
    }
}
