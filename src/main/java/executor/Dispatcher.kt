package executor

import java.util.concurrent.Executor

/** Runs work on the executor it wraps. */
class Dispatcher(private val executor: Executor) : Executor {
    override fun execute(command: Runnable) = executor.execute(command)
}
