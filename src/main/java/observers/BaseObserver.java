package observers;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * The base of the screens' Rx observers: an Observer of any value that is also a Disposable, so
 * a screen can keep it and dispose of it when it goes away (RxJava's DisposableObserver).
 * Every other BaseObserver name in the program points here.
 */
public abstract class BaseObserver extends DisposableObserver<Object> {

    /** True while the subscription is live, i.e. disposing of it still cancels something. */
    public boolean isCancellable() {
        return !isDisposed();
    }

    /** Ends the subscription (the screen is going away): the same as dispose. */
    public void cancel() {
        dispose();
    }
}
