package app.rollouts

import app.fetch.ConfigFetcher
import java.util.concurrent.Executor

/** The remote-config rollouts: who listens to them, where they are read from, and on which executor. */
class ActivityRef(@JvmField val configSource: ConfigFetcher, @JvmField val executor: Executor) {
    @JvmField val subscribers: MutableSet<Any?> = LinkedHashSet()
}
