package app.timeout;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Predicate;

/** The values of a source that pass a test (RxJava's filter, as an Observable of its own). */
public final class FilteredObservable extends Observable<Object> {

    private final ObservableSource<Object> source;
    private final Predicate<Object> predicate;

    @SuppressWarnings("unchecked")
    public FilteredObservable(ObservableSource<?> source, Predicate<Object> predicate) {
        this.source = (ObservableSource<Object>) source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap(source).filter(predicate).subscribe(observer);
    }
}
