/*
 * Exposes a PathEntry as LayoutCoordinates, carrying positions and size as Longs that pack two
 * 32-bit halves. localToRoot and positionIn work through the entry that a_2.m returns for a node
 * and through the coordinators' own positionOf and offsetIn. positionIn calls itself once when the
 * source is a different LayoutCoordinates type, and parentCoordinates may only be read while
 * attached.
 */
package app.layout

import android.support.v4.media.session.a_2
import app.util2.JsonUtils
import common.ListFactory
import format.FormatUtils
import geometry.Bounds
import geometry.PackedColor
import node.Coordinator
import node.PathEntry
import util.AppUtil

class NodeLayoutCoordinates(@JvmField val nodeCoordinator: PathEntry) : LayoutCoordinates {
    override val size: Long
        get() = JsonUtils.packInts(nodeCoordinator.width, nodeCoordinator.height)

    override fun localToRoot(relativeToLocal: Long): Long {
        val nodeCoordinator = nodeCoordinator
        val local = nodeCoordinator.coordinator
        val root = a_2.m(nodeCoordinator)
        val rootPosition = positionIn(root.layoutCoordinates, 0L)
        val rootCoordinator = root.coordinator
        // The point is shifted by this entry's position in the a_2.m entry, minus that entry's
        // coordinator position as seen from this node's coordinator. The shifted point then goes
        // to the local coordinator's localToRoot.
        return local.localToRoot(
            PackedColor.add(
                relativeToLocal,
                PackedColor.subtract(
                    rootPosition,
                    nodeCoordinator.coordinator.positionOf(rootCoordinator, 0L),
                ),
            ),
        )
    }

    override val parentCoordinates: LayoutCoordinates?
        get() {
            // Checked first, so a detached node reports an illegal state before its node chain is
            // walked.
            if (!isAttached) {
                ListFactory.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true")
            }
            // The parent comes from the parentCoordinator of the outer Coordinator in the layout
            // node's nodes. Any null along that chain yields null.
            return (nodeCoordinator.coordinator.layoutNode.nodes.outer as Coordinator)
                .parentCoordinator?.pathEntry()?.layoutCoordinates
        }

    override fun localBoundingBoxOf(
        sourceCoordinates: LayoutCoordinates,
        clipBounds: Boolean,
    ): Bounds {
        return nodeCoordinator.coordinator.localBoundingBoxOf(sourceCoordinates, clipBounds)
    }

    override val isAttached: Boolean
        get() = nodeCoordinator.coordinator.node().isAttached

    fun positionIn(
        sourceCoordinates: LayoutCoordinates,
        relativeToSource: Long,
    ): Long {
        return if (sourceCoordinates is NodeLayoutCoordinates) {
            val sourceNodeCoordinator = sourceCoordinates.nodeCoordinator
            sourceNodeCoordinator.coordinator.updateState()

            val ancestor = nodeCoordinator.coordinator.findCommonAncestor(sourceNodeCoordinator.coordinator).pathEntry()

            val result = if (ancestor != null) {
                val fromParent = sourceNodeCoordinator.offsetIn(ancestor, false)
                // rounded source offset packed as x in the high and y in the low 32 bits
                val roundedX = Math.round(PackedColor.x(relativeToSource))
                val offset = AppUtil.add(
                    fromParent,
                    (Math.round(PackedColor.y(relativeToSource)).toLong() and 0xffffffffL) or (roundedX.toLong() shl 32),
                )

                val toOther = nodeCoordinator.offsetIn(ancestor, false)
                // Both offsets are taken relative to the common ancestor, so their difference is
                // the source point relative to this node. shr keeps the sign of x, and toInt on
                // the masked low half restores a negative y.
                val distance = AppUtil.subtract(offset, toOther)

                FormatUtils.pack(
                    (distance shr 32).toInt(),
                    (distance and 0xffffffffL).toInt(),
                )
            } else {
                val parent = a_2.m(sourceNodeCoordinator)
                val position = AppUtil.add(sourceNodeCoordinator.offsetIn(parent, false), parent.position)
                val roundedX = Math.round(PackedColor.x(relativeToSource))
                val pos2 = AppUtil.add(
                    position,
                    (Math.round(PackedColor.y(relativeToSource)).toLong() and 0xffffffffL) or (roundedX.toLong() shl 32),
                )
                val coor = a_2.m(nodeCoordinator)
                val pos3 = AppUtil.add(nodeCoordinator.offsetIn(coor, false), coor.position)
                val distance = AppUtil.subtract(pos2, pos3)
                val rounded = FormatUtils.pack(
                    (distance shr 32).toInt(),
                    (distance and 0xffffffffL).toInt(),
                )
                // With no common ancestor, the distance between the two a_2.m entries is passed to
                // positionOf between their parent coordinators. Either parentCoordinator being
                // null throws at the !!.
                coor.coordinator.parentCoordinator!!.positionOf(parent.coordinator.parentCoordinator!!, rounded)
            }

            result
        } else {
            val parent = a_2.m(nodeCoordinator)
            // For any other LayoutCoordinates type, the point is first resolved against the a_2.m
            // entry's layoutCoordinates. Then that entry coordinator's position of the source is
            // added.
            val parentPosition = positionIn(parent.layoutCoordinates, relativeToSource)
            val parentCoordinator = parent.coordinator
            PackedColor.add(
                parentPosition,
                parentCoordinator.positionOf(sourceCoordinates, 0L),
            )
        }
    }
}
