package operators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/** The values of a source passed through a function (RxJava's map, as an Observable of its own). */
public final class MapOperator extends Observable<Object> {

    private final ObservableSource<Object> source;
    private final Function<Object, Object> mapper;

    @SuppressWarnings("unchecked")
    public MapOperator(ObservableSource<?> source, Function<Object, Object> mapper) {
        this.source = (ObservableSource<Object>) source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap(source).map(mapper).subscribe(observer);
    }
}
