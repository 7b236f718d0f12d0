package viewmodel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * What a request was made for: the owner whose subscriptions it joins (target) and the handlers
 * for the other stream signals.
 */
public final class RequestContext {

    /** The error, completion and subscription handlers of a request. */
    public static final class Handlers {
        private final Consumer<? super Throwable> onError;
        private final Action onComplete;

        public Handlers(Consumer<? super Throwable> onError, Action onComplete) {
            this.onError = onError;
            this.onComplete = onComplete;
        }

        public Consumer<? super Throwable> onErrorHandler() {
            return onError;
        }

        public Action onCompleteHandler() {
            return onComplete;
        }

        public Consumer<? super Disposable> onSubscribeHandler() {
            return Functions.emptyConsumer();
        }
    }

    public final Object target;
    public final Handlers handlers;

    public RequestContext(Object target, Consumer<? super Throwable> onError) {
        this.target = target;
        this.handlers = new Handlers(onError, Functions.EMPTY_ACTION);
    }
}
