/*
 * Lets a thread wait for the single outcome of a Single, Maybe or Completable. Each terminal
 * callback stores its result in value or error and then counts the latch down, so a thread blocked
 * in await sees the stored field once it is released.
 */
package app.rx;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.CountDownLatch;

import io.reactivex.rxjava3.disposables.Disposable;

public final class BlockingSingleCompletableObserver extends CountDownLatch implements SingleObserver, CompletableObserver, MaybeObserver {
    public Throwable error;
    public Disposable upstream;
    public Object value;
    public volatile boolean disposed;

    public BlockingSingleCompletableObserver(int count) {
        super(count);
    }

    @Override // io.reactivex.rxjava3.core.CompletableObserver, io.reactivex.rxjava3.core.MaybeObserver, io.reactivex.rxjava3.core.SingleObserver
    public final void onError(Throwable th) {
        // Storing before countDown matters, because the latch's happens-before guarantee covers
        // only writes made before the count reaches zero.
        this.error = th;
        countDown();
    }

    @Override // io.reactivex.rxjava3.core.CompletableObserver, io.reactivex.rxjava3.core.MaybeObserver, io.reactivex.rxjava3.core.SingleObserver
    public final void onSubscribe(Disposable disposable) {
        this.upstream = disposable;
        // A dispose request that arrived before subscription is honoured here by cancelling the
        // new upstream at once.
        if (this.disposed) {
            disposable.dispose();
        }
    }

    @Override // io.reactivex.rxjava3.core.MaybeObserver, io.reactivex.rxjava3.core.SingleObserver
    public final void onSuccess(Object obj) {
        this.value = obj;
        countDown();
    }

    @Override // io.reactivex.rxjava3.core.CompletableObserver
    public final void onComplete() {
        countDown();
    }
}
