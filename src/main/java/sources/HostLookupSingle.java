package sources;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

/**
 * A Single that runs its callable on subscribe and emits the result (kind 1: a host lookup);
 * Single.fromCallable does the work.
 */
public final class HostLookupSingle<T> extends Single<T> {
    public final Callable<? extends T> callable;
    public final int kind;

    public HostLookupSingle(Callable<? extends T> callable, int kind) {
        this.callable = callable;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Single.<T>fromCallable(callable).subscribe(observer);
    }
}
