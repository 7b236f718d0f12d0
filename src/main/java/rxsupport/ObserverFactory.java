package rxsupport;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

/**
 * Builds an observer from its four callbacks; the observer is also the subscription's handle.
 */
public final class ObserverFactory {

    private ObserverFactory() {
    }

    public static LambdaObserver<Object> create(Consumer<Object> onNext, Consumer<? super Throwable> onError,
            Action onComplete, Consumer<? super Disposable> onSubscribe) {
        return new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
    }
}
