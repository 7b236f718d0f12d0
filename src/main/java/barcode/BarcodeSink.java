package barcode;

import concurrent.FutureListener;
import concurrent.Resolver;

import util.futures.DelegatingFuture;

/**
 * Kind 8 (startup.Bootstrap): an executor that runs each task on the thread pool target. Kind 11 (DelegatingFuture's own future): keeps the resolver in the DelegatingFuture target as its
 * settable, so the chain completes it later, and names the link.
 */
public final class BarcodeSink implements FutureListener, java.util.concurrent.Executor {
    public final Object target;
    public final int kind;

    public BarcodeSink(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object resolve(Resolver resolver) {
        switch (kind) {
            case 11: {
                DelegatingFuture future = (DelegatingFuture) target;
                future.settable = resolver;
                return "FutureChain[" + future + "]";
            }
            default:
                throw new IllegalStateException("BarcodeSink kind " + kind + " does not resolve");
        }
    }

    @Override
    public void execute(Runnable task) {
        switch (kind) {
            case 8:
                ((java.util.concurrent.Executor) target).execute(task);
                break;
            default:
                throw new IllegalStateException("BarcodeSink kind " + kind + " does not execute");
        }
    }
}
