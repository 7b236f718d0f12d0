package callbacks;

import processing.SurfaceOutputHandle;

/**
 * A small task run when work handed to an executor cannot go ahead. Kind 24: the surface output
 * it holds is closed so its surface is released.
 */
public final class IndexedTask implements Runnable {

    public final Object target;
    public final int kind;

    public IndexedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((SurfaceOutputHandle) target).close();
                break;
        }
    }
}
