/*
 * Wraps a source Single and, by kind, chooses how a subscriber is attached. Kind 0 delivers
 * results through an ObserveOnSingleObserver on the Scheduler held in argument, and kind 1
 * subscribes to the source from a task run on that Scheduler. Any other kind subscribes a
 * MultiTypeDispatcher built with 2, this and the observer.
 */
package app.rx.singles;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import app.dispatch3.MultiTypeDispatcher;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.disposables.Disposable;
import reactive.disposable.RunnableDisposable;

public final class ScheduledSingle<T> extends Single<T> {

    public ScheduledSingle(Single<T> source, Object argument, int kind) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    public final Object argument;

    public final int kind;

    public final Single<T> source;

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        switch(kind) {
            case 0:
                // For kinds 0 and 1, argument must be a Scheduler, or the cast throws
                // ClassCastException.
                ObserveOnSingleObserver<T> o = new ObserveOnSingleObserver<>(observer, (Scheduler) argument);
                source.subscribe(o);
                return;
            case 1:
                SubscribeOnSingleObserver<T> us = new SubscribeOnSingleObserver<>(observer, source);
                // The downstream receives its Disposable before anything is scheduled. The
                // scheduled task's Disposable then goes into us.task, so that disposing us can
                // reach the pending subscription.
                observer.onSubscribe(us);
                Disposable s = ((Scheduler) argument).scheduleDirect(us);
                RunnableDisposable task = us.task;
                DisposableHelper.replace(task, s);
                return;
            default:
                MultiTypeDispatcher dispatcher = new MultiTypeDispatcher(2, this, observer);
                source.subscribe(dispatcher);
                return;
        }
    }
}
