/*
 * Wraps either a Runnable that runs once on dispose or, in the no-argument form, a reference
 * managed through RxJava's DisposableHelper; the kind field picks the behaviour.
 */
package reactive.disposable;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference
        implements Disposable {


  /** 0: runs the held Runnable once on dispose; any other value: delegates to DisposableHelper. */
  public final int kind;

    public RunnableDisposable(Object run) {
      super(run);
      kind = 0;

    }

  public RunnableDisposable() {
    super();
    kind = 1;
  }

  @Override
  public final void dispose() {
    switch (kind) {
      case 0:
        if (get() != null) {
          // getAndSet swaps in null atomically, so when dispose is called concurrently only one
          // caller gets the Runnable and runs it.
          Runnable r = (Runnable) getAndSet(null);
          if (r != null) {
            r.run();
          }
          break;
        }
        break;
      default:
        DisposableHelper.dispose(this);
        break;
    }
  }

    public boolean isDisposed() {
      Object o = this.get();
      // null means dispose already took the Runnable; DISPOSED is the marker that
      // DisposableHelper.dispose stores.
      return o == null || o == DisposableHelper.DISPOSED;
    }

  @Override
  public String toString() {
    switch (kind) {
      case 0:
        return "RunnableDisposable(disposed=" + this.isDisposed() + ", " + get() + ")";
      default:
        return super.toString();
    }
  }


}
