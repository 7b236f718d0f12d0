package observer;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Observer that a list-backed DisposableContainer (kind 1) holds: disposing it cancels the
 * upstream subscription. Subclasses handle the items.
 */
public abstract class EnrollmentObserver<T> extends DisposableObserver<T> {
}
