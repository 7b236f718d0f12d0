package processing;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.util.Consumer;

/**
 * A processing step between the camera and its outputs. Work for it runs on its executor, and each
 * output surface it gets is handed to its processor; released turns true once it is shut down.
 */
public final class ProcessorNodeImpl {

    public final AtomicBoolean released = new AtomicBoolean(false);
    private final Executor executor;
    private final Consumer<SurfaceOutputHandle> processor;

    public ProcessorNodeImpl(Executor executor, Consumer<SurfaceOutputHandle> processor) {
        this.executor = executor;
        this.processor = processor;
    }

    /** Runs the task on the node's executor; when that refuses it, onRejected runs instead. */
    public void execute(Runnable task, Runnable onRejected) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            onRejected.run();
        }
    }

    /** Hands an output surface to the processor. */
    public void deliver(SurfaceOutputHandle output) {
        processor.accept(output);
    }

    public void release() {
        released.set(true);
    }
}
