/*
 * Base for detectors that share a reference-counted model resource. Construction increments the
 * manager's reference count and queues a no-op Callable behind the model load, with failures
 * logged. close, which is also bound to the lifecycle ON_DESTROY event, acts only on its first
 * call. It cancels the queued preload and hands a CloseTask to the manager's task queue on the
 * detector's executor.
 */
package app.vision.detector;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.vision.models.ModelResourceManager;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import util.futures.CloseTask;

/**
 * Abstract base class of a vision detector.
 */
public abstract class VisionDetector implements Closeable, LifecycleObserver {

  public static final GmsLogger logger = new GmsLogger("MobileVisionBase", "");
  public final ModelResourceManager modelManager;
  /**
   * Set by the first close; getAndSet makes any later or concurrent close do nothing.
   */
  public final AtomicBoolean closed = new AtomicBoolean(false);
  public final CancellationTokenSource cancellationSource;
  public final Executor executor;

  /** Initializes the detector and starts preloading the model. */
  public VisionDetector(ModelResourceManager modelManager, Executor executor) {
    this.modelManager = modelManager;
    this.cancellationSource = new CancellationTokenSource();
    this.executor = executor;
    // Each constructed detector adds one reference, and close expects the count to still be
    // positive.
    modelManager.refCount.incrementAndGet();
    modelManager.callAfterLoad(this.executor, NoOpCallable.instance, cancellationSource.getToken())
        .addOnFailureListener(PreloadFailureLogger.instance);
  }

  /**
   * Closes the detector and releases resources.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public synchronized void close() {
    if (!closed.getAndSet(true)) {
      // Cancelling the token stops the preload Callable queued by the constructor if it has not
      // run yet.
      cancellationSource.cancel();
      Preconditions.k(modelManager.refCount.get() > 0);
      TaskCompletionSource source = new TaskCompletionSource<>();
      CloseTask closeTask = new CloseTask(6, modelManager, source);
      // The release work is queued rather than run here, and the task from source is fetched but
      // not awaited, so close returns before the release finishes.
      modelManager.taskQueue.submit(closeTask, executor);
      source.getTask();
    }
  }
  
}
