/*
 * Wraps a downstream Observer so that, after each item, it sends a TimeoutException if no further
 * item or terminal event arrives within the timeout. The inherited long counts delivered items.
 * Each onNext advances it by compare-and-set and schedules a TimeoutTask on the worker that
 * carries the new index, so onTimeout acts only if that index is still current. Terminal events
 * swap the counter to Long.MAX_VALUE, which lets at most one of completion, error or timeout reach
 * downstream, and the worker is disposed afterwards. No timer is scheduled before the first item.
 */
package app.timeout;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import app.util4.AppUtils;
import io.reactivex.rxjava3.disposables.Disposable;
import reactive.disposable.RunnableDisposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

// The AtomicLong value is the index of the latest item; Long.MAX_VALUE once terminated.
public final class TimeoutObserver extends AtomicLong implements Observer, Disposable, TimeoutListener {

	public final Observer downstream;
	public final long timeout;
	public final TimeUnit unit;
	public final Scheduler.Worker worker;
	public final RunnableDisposable sequentialTask;
	public final AtomicReference timerTask;

	public TimeoutObserver(Observer downstream, long timeout, TimeUnit timeUnit, Scheduler.Worker worker) {
		this.downstream = downstream;
		this.timeout = timeout;
		this.unit = timeUnit;
		this.worker = worker;
		this.sequentialTask = new RunnableDisposable();
		this.timerTask = new AtomicReference();
	}

	@Override
	public final void onComplete() {
		if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
			DisposableHelper.dispose(sequentialTask);
			downstream.onComplete();
			worker.dispose();
		}
	}

	@Override
	public final void onError(Throwable e) {
		if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
			DisposableHelper.dispose(sequentialTask);
			downstream.onError(e);
			worker.dispose();
		} else {
			// An error that arrives after termination cannot go downstream, so it is handed to
			// AppUtils.reportError instead.
			AppUtils.reportError(e);
		}
	}

	@Override
	public final void dispose() {
		DisposableHelper.dispose(timerTask);
		worker.dispose();
	}

	@Override
	public final boolean isDisposed() {
		return DisposableHelper.isDisposed((Disposable) timerTask.get());
	}

	@Override
	public final void onNext(Object t) {
		long idx = get();
		if (idx == Long.MAX_VALUE)
			return;
		long nextIdx = idx + 1L;
		// A failed compare-and-set means a timeout or termination moved the counter, so the item
		// is dropped. On success, the previous item's timer is cancelled before delivery, so it
		// cannot fire while downstream handles this item.
		if (compareAndSet(idx, nextIdx)) {
			((Disposable) sequentialTask.get()).dispose();
			downstream.onNext(t);
			// restart the timeout for the new item
			TimeoutTask timeoutRunnable = new TimeoutTask(nextIdx, TimeoutObserver.this);
			Disposable disposable = worker.schedule(timeoutRunnable, timeout, unit);
			DisposableHelper.replace(sequentialTask, disposable);
		}
	}

	@Override
	public final void onTimeout(long idx) {
		// For example, after two items the counter is 2. A stale task for index 1 fails this check
		// and does nothing, while the task for index 2 sets the counter to Long.MAX_VALUE and
		// raises the error.
		if (compareAndSet(idx, Long.MAX_VALUE)) {
			DisposableHelper.dispose(timerTask);
			Throwable exception = new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit));
			downstream.onError(exception);
			worker.dispose();
		}
	}

	@Override
	public final void onSubscribe(Disposable d) {
		// Stores upstream's Disposable once in timerTask. That reference is the one that dispose()
		// and a timeout cancel, and that isDisposed() reads.
		DisposableHelper.setOnce(timerTask, d);
	}
}
