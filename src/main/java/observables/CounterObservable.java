package observables;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * An observable value: it holds the latest value (a count of pending loads, a chosen school...)
 * and gives it to each new subscriber, then every later value. Every other CounterObservable
 * name in the program points here.
 */
public class CounterObservable<T> extends Observable<T> {

    private static volatile Map<Object, Object> defaults;

    private final BehaviorSubject<T> subject;

    /** Starts holding initial (none when null). */
    public CounterObservable(T initial) {
        subject = initial == null ? BehaviorSubject.create() : BehaviorSubject.createDefault(initial);
    }

    /** Shared default values a screen sets before it builds its observables. */
    public static void setDefaults(Map defaults) {
        CounterObservable.defaults = defaults;
    }

    public static Map<Object, Object> getDefaults() {
        return defaults;
    }

    /** Holds value and gives it to the subscribers. */
    public void post(T value) {
        subject.onNext(value);
    }

    /** The value held now, or null. */
    public T getValue() {
        return subject.getValue();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
