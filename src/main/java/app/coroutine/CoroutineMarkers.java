package app.coroutine;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Marker values of the coroutine machinery. */
public final class CoroutineMarkers {

    /** What a suspending call returns when it did suspend. */
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineMarkers() {
    }
}
