package app.predicate;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * A filter over records emitted by a list stream: test() keeps the record when it returns true.
 */
public interface RecordPredicate extends Predicate<Object> {

    @Override
    boolean test(Object record);
}
