package random

import app.compat.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Gives each calling thread its own ThreadLocalRandom generator, so no generator state is shared
 * across threads.
 */
class ThreadLocalRandomSource : RandomSourceBase() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
