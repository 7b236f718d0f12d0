/*
 * Resolves one of four Firebase-qualified executors from a component container and returns it
 * wrapped as a coroutine dispatcher. The executor is picked by an integer kind fixed at
 * construction. The companion holds four shared instances, kinds 0 to 3, for registering as
 * component factories. Each create call asks the container again, so the container must be able to
 * supply the qualified Executor.
 */
package app.util3

import java.util.concurrent.Executor
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory<Any> {

    // Looks up the executor qualified by the annotation that matches this instance's kind.
    override fun create(container: ComponentContainer): Any {
        // Kind 0 maps to Background, 1 to Lightweight and 2 to Blocking; every other value,
        // negatives included, falls through to UiThread.
        return when (kind) {
            0 -> {
                val executor = container.get(Qualified(Background::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            1 -> {
                val executor = container.get(Qualified(Lightweight::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.get(Qualified(Blocking::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(Qualified(UiThread::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
        }
    }

    companion object {
        @JvmField
        val ioExecutorProvider = ExecutorFactory(0)

        @JvmField
        val lightExecutorProvider = ExecutorFactory(1)

        /**
         * backgroundExecutorProvider has kind 2 and so resolves the Blocking executor, while
         * ioExecutorProvider has kind 0, the Background one.
         */
        @JvmField
        val backgroundExecutorProvider = ExecutorFactory(2)

        @JvmField
        val mainExecutorProvider = ExecutorFactory(3)
    }
}
