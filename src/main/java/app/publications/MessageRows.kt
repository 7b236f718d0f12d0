package app.publications

import androidx.recyclerview.widget.RecyclerView
import app.cas.students.CallbackDispatcher
import app.messages.model.Message2
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder

/** The staff home's received messages (PublicationsFragment): sender and subject; a tap hands the message on. */
internal object MessageRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val message = adapter.getItem(position) as Message2
        val row = holder as RowHolder
        row.title.text = message.asu
        row.detail.text = message.detDe
        row.itemView.setOnClickListener { (adapter.host as CallbackDispatcher).onSuccess(message) }
    }
}
