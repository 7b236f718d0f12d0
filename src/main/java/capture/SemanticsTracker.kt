package capture

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import platform.NodeEntry
import platform.NodeSnapshot
import platform.SemanticNode

/**
 * Reports text changes of an on-screen node tree to content capture: it keeps a snapshot of
 * every node from the last check and compares the current nodes with it.
 */
class SemanticsTracker(@JvmField val view: Owner, @JvmField var captureHolder: CaptureHolder?) {

    /** The view that owns the node tree. */
    interface Owner {
        fun refresh(force: Boolean)
        fun getSemanticsOwner(): SemanticsOwner
    }

    /** Gives the root of the node tree. */
    fun interface SemanticsOwner {
        fun rootNode(): SemanticNode
    }

    /** The content capture session and the view it belongs to. */
    class CaptureHolder(@JvmField val session: ContentCaptureSession, @JvmField val view: View)

    /**
     * Nodes by id in a slotted table: keys and values in slots of 8 per group, metadata holding
     * one byte per slot (below 0x80 when the slot is used) and a final sentinel group.
     */
    class NodeTable {
        private val entries = LinkedHashMap<Int, Any?>()
        @JvmField var keys = IntArray(0)
        @JvmField var values = arrayOfNulls<Any?>(0)
        @JvmField var metadata = LongArray(1) { -1L }

        operator fun get(key: Int): Any? = entries[key]

        operator fun set(key: Int, value: Any?) {
            entries[key] = value
            rebuild()
        }

        fun clear() {
            entries.clear()
            rebuild()
        }

        private fun rebuild() {
            // 7 usable slots per group: the walk reads only 7 slots of the last data group.
            val groups = (entries.size + 6) / 7
            keys = IntArray(groups * 8)
            values = arrayOfNulls(groups * 8)
            metadata = LongArray(groups + 1) { -1L }
            var index = 0
            for ((key, value) in entries) {
                val group = index / 7
                val slot = index % 7
                val position = group * 8 + slot
                keys[position] = key
                values[position] = value
                metadata[group] = metadata[group] and (0xffL shl (slot * 8)).inv()
                index++
            }
        }
    }

    @JvmField var active = true
    @JvmField val previousNodes = NodeTable()
    @JvmField var previousRoot: NodeSnapshot? = null
    @JvmField var dirty = false

    fun isActive(): Boolean = active && captureHolder != null

    /** The nodes of the tree now, by id. */
    fun currentNodes(): NodeTable {
        val table = NodeTable()
        fun add(node: SemanticNode) {
            table[node.id] = NodeEntry(node)
            node.children.forEach { add(it) }
        }
        add(view.getSemanticsOwner().rootNode())
        return table
    }

    /** Marks the tracker dirty when the root changed shape since the last check. */
    fun compareSubtree(node: SemanticNode, previous: NodeSnapshot?) {
        if (previous == null || previous.id != node.id) dirty = true
    }

    /** Keeps the children of the root as they are now. */
    fun updateSubtree(node: SemanticNode, previous: NodeSnapshot?) {
        if (previous != null && previous.config.properties != node.config.properties) dirty = true
    }
}
