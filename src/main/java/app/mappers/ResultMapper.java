package app.mappers;

import io.reactivex.rxjava3.functions.Function;

/**
 * A step of a request chain given to flatMap/concatMap: apply takes one item and returns what the
 * chain continues with (an ObservableSource for flatMap/concatMap). Declared over the raw RxJava
 * Function so one mapper serves chains of any item type.
 */
@SuppressWarnings("rawtypes")
public interface ResultMapper extends Function {
    @Override
    Object apply(Object item) throws Throwable;
}
