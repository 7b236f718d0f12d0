/*
 * Holds one mutable list whose contents depend on the constructor used: constraint controllers
 * built from a tracker binding, CompetenceSwipeAction entries kept in key order, or class mappings
 * searched by findAssignable. The adding, searching and kind 3 printing code each cast elements to
 * their own type, so only the methods matching the list's contents may be called; kind 3 starts
 * with a null list that the add methods create.
 */
package app.tracking

import android.content.Context
import android.net.ConnectivityManager
import app.cas.students.AttachmentItemBinding
import app.ui4.CompetenceSwipeAction
import work.constraints.NetworkMeteredController
import work.constraints.NetworkNotRoamingController
import work.constraints.TypedConstraintController
import work.network.NetworkConnectedController
import work.trackers.ConnectivityTracker
import work.trackers.ConstraintTracker

class TrackedItems private constructor(val kind: Int, var items: ArrayList<Any>?) {
    // kind 3 starts without a list, every other kind with an empty one
    constructor(kind: Int) : this(kind, if (kind == 3) null else ArrayList())

    // kind=1: create controllers from the trackers
    constructor(trackers: AttachmentItemBinding) : this(1, null) {
        // All five network controllers share networkTracker, and two TypedConstraintController
        // entries differ only in their int argument.
        val context = trackers.context as Context
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        items = arrayListOf(
            TypedConstraintController(trackers.primaryTracker as ConstraintTracker, 0),
            TypedConstraintController(trackers.connectivityTracker as ConnectivityTracker),
            TypedConstraintController(trackers.secondaryTracker as ConstraintTracker, 4),
            TypedConstraintController(trackers.networkTracker as ConstraintTracker, 2),
            TypedConstraintController(trackers.networkTracker as ConstraintTracker, 3),
            NetworkNotRoamingController(trackers.networkTracker as ConstraintTracker),
            NetworkMeteredController(trackers.networkTracker as ConstraintTracker),
            NetworkConnectedController(cm),
        )
    }

    /**
     * Inserts before the first entry with a larger key.order, so equal orders keep insertion
     * order. Example: orders 1, 3, 5 plus a new 3 give 1, 3, new 3, 5.
     */
    fun addSorted(item: CompetenceSwipeAction) {
        if (items == null) items = ArrayList()
        val list = items!!
        for (i in list.indices) {
            val key = (list[i] as CompetenceSwipeAction).key
            if (key.order > item.key.order) {
                list.add(i, item)
                return
            }
        }
        list.add(item)
    }

    fun addAll(other: TrackedItems) {
        // A null source list adds nothing; each entry goes through addSorted, so the result stays
        // ordered even when other was not.
        val src = other.items ?: return
        if (items == null) items = ArrayList(src.size)
        for (item in src) {
            addSorted(item as CompetenceSwipeAction)
        }
    }

    @Synchronized
    fun findAssignable(from: Class<*>, to: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        if (to.isAssignableFrom(from)) {
            result.add(to)
            return result
        }
        val list = items as ArrayList<ClassMapping>
        for (i in list.indices) {
            val item = list[i]
            // A target reachable through several mappings is listed once, in the order first
            // found.
            if (item.source.isAssignableFrom(from) && to.isAssignableFrom(item.target) && !result.contains(item.target)) {
                result.add(item.target)
            }
        }
        return result
    }

    override fun toString(): String {
        when (kind) {
            3 -> {
                // A kind 3 object with no list yet prints as an empty string; otherwise each entry
                // is followed by a newline.
                val list = items ?: return ""
                val sb = StringBuilder()
                for (i in list.indices) {
                    sb.append((list[i] as CompetenceSwipeAction).toString())
                    sb.append('\n')
                }
                return sb.toString()
            }
        }
        return super.toString()
    }
}
