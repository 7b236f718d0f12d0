package roomquery;

import processing.ProcessorNodeImpl;
import processing.SurfaceOutputHandle;

/**
 * A task posted to an executor with its two arguments; kind picks the work. Kind 13: a surface
 * output is delivered to its processing node.
 */
public final class IndexedRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((ProcessorNodeImpl) first).deliver((SurfaceOutputHandle) second);
                break;
        }
    }
}
