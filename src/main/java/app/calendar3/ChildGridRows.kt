package app.calendar3

import androidx.recyclerview.widget.RecyclerView
import adapters3.ClickDispatcher
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder
import pe.telbevio.tools.constructors.children.ChildFamily

/**
 * The family's children grid (AcademicFragment, menu FAM001): each child's name, grade and section and unread
 * publications; a tap opens the child's hub (ClickDispatcher tag 10 reads the screen as the adapter's delegate).
 */
internal object ChildGridRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val child = adapter.getItem(position) as ChildFamily
        val row = holder as RowHolder
        row.title.text = child.name
        val unread = adapter.unread[child.idAlu] ?: 0
        row.detail.text = listOfNotNull(child.grade, child.section).joinToString(" ") + if (unread > 0) " · $unread" else ""
        if (adapter.delegate == null) adapter.delegate = adapter.host
        row.itemView.setOnClickListener(ClickDispatcher(10, adapter, child))
    }
}
