/*
 * Binds one family child per row of the shared MultiTypeAdapter: the title is built from the
 * child's name parts and the detail from the grade. A tap hands the child to the adapter's
 * delegate, which must be a CallbackDispatcher.
 */
package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.CallbackDispatcher
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder
import pe.telbevio.tools.constructors.children.ChildFamily

/** The family's children in the supplies screen (ListFragment, kind 12): a tap hands the child to the screen's callback. */
internal object ChildListRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val child = adapter.getItem(position) as ChildFamily
        val row = holder as RowHolder
        // Null or blank parts are dropped before joining, so apApt null, apMat "Ruiz" and name
        // "Ana" read "Ruiz Ana".
        row.title.text = listOf(child.apApt, child.apMat, child.name).filter { !it.isNullOrBlank() }.joinToString(" ")
        row.detail.text = child.grade ?: ""
        // A blank grade hides the detail line rather than leaving an empty gap.
        row.detail.visibility = if (child.grade.isNullOrBlank()) View.GONE else View.VISIBLE
        row.itemView.setOnClickListener { (adapter.delegate as CallbackDispatcher).onResult(child, null) }
    }
}
