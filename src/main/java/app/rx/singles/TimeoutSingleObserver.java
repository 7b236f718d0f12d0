/*
 * Races a source Single against a timer. Whichever of onSuccess, onError or run() first swaps this
 * reference to DISPOSED is the only path that signals the downstream. The reference holds the
 * upstream Disposable, and timer holds the scheduled timeout, which a winning success or error
 * cancels.
 */
package app.rx.singles;

import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.disposables.Disposable;

public final class TimeoutSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Runnable, Disposable {

    public final SingleObserver<? super T> downstream;

    public final AtomicReference<Disposable> timer;

    public final long timeout;

    public final TimeUnit unit;

    public TimeoutSingleObserver(SingleObserver<? super T> downstream, long timeout, TimeUnit unit) {
        this.downstream = downstream;
        this.timeout = timeout;
        this.unit = unit;
        this.timer = new AtomicReference<>();
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public void onSuccess(T t) {
        Disposable current = get();
        // The compareAndSet fails if run() or dispose() changed the reference after get(), so a
        // late value is dropped. For example, with a 5 second timeout a value at 4 s wins and
        // cancels the timer, while one at 6 s is ignored.
        if (current == DisposableHelper.DISPOSED || !compareAndSet(current, DisposableHelper.DISPOSED)) {
            return;
        }
        DisposableHelper.dispose(timer);
        downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Disposable current = get();
        // Already finished or timed out: the error goes to the global handler
        if (current == DisposableHelper.DISPOSED || !compareAndSet(current, DisposableHelper.DISPOSED)) {
            RxJavaPlugins.onError(e);
            return;
        }
        DisposableHelper.dispose(timer);
        downstream.onError(e);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        DisposableHelper.dispose(timer);
    }

    @Override
    public void run() {
        // dispose returns true only for the call that first sets DISPOSED, and it also disposes
        // the upstream. So the source is cancelled and exactly one TimeoutException reaches the
        // downstream, and nothing is sent if a result already won.
        if (DisposableHelper.dispose(this)) {
            String message = ExceptionHelper.timeoutMessage(timeout, unit);
            TimeoutException exception = new TimeoutException(message);
            downstream.onError(exception);
        }
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
