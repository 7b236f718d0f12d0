package app.compat

/** Random source for platforms before API 34: one [java.util.Random] per thread. */
class LegacyRandomSource : RandomSourceBase() {
    private val perThread = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override fun getRandom(): java.util.Random = perThread.get()!!
}
