/*
 * Cleanup callback whose accept ignores its argument. Under the session's lock it clears the
 * session's m and n, then detaches the texture's frame listener and releases the texture and the
 * surface. Last, it decrements the owner's i and calls the owner's a().
 */
package N;

import D.o0_2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

public final class b_2 implements Consumer {
    public final c_2 owner;
    public final o0_2 session;
    public final SurfaceTexture texture;
    public final Surface surface;

    public b_2(
            final c_2 owner,
            final o0_2 session,
            final SurfaceTexture texture, final Surface surface
    ) {
        this.owner = owner;
        this.session = session;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object obj) {
        // Clear the request's state under its lock
        synchronized (session.a) {
            session.m = null;
            session.n = null;
        }
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // The decrement comes before owner.a(), so that call already sees the lowered count.
        owner.i--;
        owner.a();
    }
}
