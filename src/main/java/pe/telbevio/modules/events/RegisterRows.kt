package pe.telbevio.modules.events

import androidx.recyclerview.widget.RecyclerView
import app.cas.students.CallbackDispatcher
import app.events.EventsQRList
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder

/** The check-ins kept on the device (EventsAdmListRegister, kind 5): who, the student's code and when; a tap offers to delete it. */
internal object RegisterRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val registration = adapter.getItem(position) as EventsQRList
        val row = holder as RowHolder
        row.title.text = registration.ev.nameRes ?: ""
        row.detail.text = listOfNotNull(registration.ev.codeAlu, registration.dateTime.replace('T', ' ')).joinToString(" · ")
        row.itemView.setOnClickListener { (adapter.delegate as CallbackDispatcher).onSuccess(registration) }
    }
}
