package camera

import android.util.ArrayMap
import camerabase.CameraCallback
import java.util.concurrent.Executor

/** A camera and the registry of callbacks that hear about it, each with the executor it runs on. */
class CameraHolder {

    /** The callbacks registered on the camera and their executors. */
    class CallbackRegistry {
        @JvmField
        val callbacks: HashSet<CameraCallback> = HashSet()

        @JvmField
        val executors: ArrayMap<CameraCallback, Executor> = ArrayMap()

        /** Hands [state] to every registered callback on its executor. */
        fun dispatch(state: Any?) {
            for (callback in callbacks) {
                val executor = executors[callback] ?: continue
                executor.execute { callback.onStateChanged(state) }
            }
        }
    }

    @JvmField
    val callbackRegistry = CallbackRegistry()
}
