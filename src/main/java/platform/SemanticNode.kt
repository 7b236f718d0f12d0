package platform

import nodes.PropertyKey

/** A node of the accessibility (semantics) tree: its id, its properties and its children. */
class SemanticNode(@JvmField val id: Int, @JvmField val config: Config, @JvmField val children: List<SemanticNode>) {

    /** The properties of a node; iterating gives its entries. */
    class Config(@JvmField val properties: Map<PropertyKey, Any?>) : Iterable<Map.Entry<PropertyKey, Any?>> {
        override fun iterator(): Iterator<Map.Entry<PropertyKey, Any?>> = properties.entries.iterator()
    }
}
