package app.calendar5

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.ActivityItem
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder

/** The chosen day's activities of the activities calendar (kind 20): title and type; a tap opens its details. */
internal object ActivityRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val item = adapter.getItem(position) as ActivityItem
        val row = holder as RowHolder
        row.icon.visibility = View.GONE
        row.title.text = item.tit
        row.detail.text = item.type
        row.itemView.setOnClickListener { (adapter.delegate as CalendarListener).onSuccess(item) }
    }
}
