package app.callback

import androidx.recyclerview.widget.RecyclerView
import app.actions.ItemClickHandler
import app.events.EventsFA
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder

/** The events list of the QR pass screen (ShimmerListFragment, kind 4): each event's name, place and start; a tap opens its pass. */
internal object EventRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val event = adapter.getItem(position) as EventsFA
        val row = holder as RowHolder
        row.title.text = event.nom
        row.detail.text = event.loc + " · " + event.fecIni.replace('T', ' ')
        row.itemView.setOnClickListener { (adapter.delegate as ItemClickHandler).onSuccess(event) }
    }
}
