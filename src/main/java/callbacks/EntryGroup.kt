package callbacks

/** A named group of map entries handed one entry at a time to a presenter (ConDesPresenter.onEntry). */
class EntryGroup(@JvmField val name: String) {
    @JvmField
    val entries: MutableList<Map.Entry<*, *>> = ArrayList()
}
