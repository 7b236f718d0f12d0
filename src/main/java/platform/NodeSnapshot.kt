package platform

/** A node as it was at the last check, with the table of nodes it was taken from. */
class NodeSnapshot(node: SemanticNode?, @JvmField val nodes: Any?) {
    @JvmField val config: SemanticNode.Config = node!!.config
    @JvmField val id: Int = node!!.id
}
