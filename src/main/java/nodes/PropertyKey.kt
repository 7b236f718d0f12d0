package nodes

/** The name of one semantics property of a node (its text, its role...). */
class PropertyKey(@JvmField val name: String) {
    override fun toString() = name
}
