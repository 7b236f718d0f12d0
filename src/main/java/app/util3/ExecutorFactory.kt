package app.util3

import java.util.concurrent.Executor
import app.core2.E_2
import q7.q_2
import app.ui4.A0_2

class ExecutorFactory(@JvmField val kind: Int) : q7.d_2<Any> {

    // Looks up the executor qualified by the annotation that matches this instance's kind.
    override fun d(container: A0_2): Any {
        // Any kind outside 0..2 falls through to the qualifier used by mainExecutorProvider, so
        // only 0, 1 and 2 select other executors.
        return when (kind) {
            0 -> {
                val executor = container.g(q_2(j7.a_2::class.java, Executor::class.java))
                E_2.n(executor as Executor)
            }
            1 -> {
                val executor = container.g(q_2(j7.c_2::class.java, Executor::class.java))
                E_2.n(executor as Executor)
            }
            2 -> {
                val executor = container.g(q_2(j7.b_2::class.java, Executor::class.java))
                E_2.n(executor as Executor)
            }
            else -> {
                val executor = container.g(q_2(j7.d_2::class.java, Executor::class.java))
                E_2.n(executor as Executor)
            }
        }
    }

    /**
     * Each shared provider fixes one kind, so callers pick an executor by choosing a provider, not
     * by passing a number.
     */
    companion object {
        @JvmField
        val ioExecutorProvider = ExecutorFactory(0)

        @JvmField
        val lightExecutorProvider = ExecutorFactory(1)

        @JvmField
        val backgroundExecutorProvider = ExecutorFactory(2)

        @JvmField
        val mainExecutorProvider = ExecutorFactory(3)
    }
}
