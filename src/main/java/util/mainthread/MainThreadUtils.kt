package util.mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadUtils {

    @JvmField
    val defaultValue: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    private val handlerHolder: HandlerHolder?

    init {
        val result: Result<HandlerHolder> = runCatching {
            // Use an async handler on the main looper
            HandlerHolder(createAsyncHandler(Looper.getMainLooper()))
        }

        // Any reflection failure leaves handlerHolder null rather than failing initialization of
        // this object.
        handlerHolder = result.getOrElse { return@getOrElse null}
    }

    /**
     * Creates an asynchronous [Handler] for [looper] by calling Handler.createAsync reflectively.
     */
    @JvmStatic
    fun createAsyncHandler(
        looper: Looper
    ): Handler {
        // Throws if createAsync is absent or cannot be invoked.
        return Handler::class.java.getDeclaredMethod(
            "createAsync", Looper::class.java
        ).invoke(null /* static */, looper) as Handler
    }
}
