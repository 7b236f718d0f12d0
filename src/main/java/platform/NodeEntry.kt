package platform

/** A node currently in the tree. */
class NodeEntry(@JvmField val node: SemanticNode?)
