package pe.telbevio.modules.events

import androidx.recyclerview.widget.RecyclerView
import app.cas.students.CallbackDispatcher
import app.events.EventsQRList
import app.helper.AppHelper
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder
import java.util.Date
import java.util.Locale

/** The check-ins kept on the device (EventsAdmListRegister, kind 5): who, the student's code and when; a tap offers to delete it. */
internal object RegisterRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val registration = adapter.getItem(position) as EventsQRList
        val row = holder as RowHolder
        row.title.text = registration.ev.nameRes ?: ""
        // The read time is kept in milliseconds; a family's pass has no student code.
        val read = AppHelper.formatDate("dd/MM/yyyy HH:mm", Date(registration.dateTime.toLong()), Locale.US)
        row.detail.text = listOf(registration.ev.codeAlu, read).filter { !it.isNullOrEmpty() }.joinToString(" · ")
        row.itemView.setOnClickListener { (adapter.delegate as CallbackDispatcher).onSuccess(registration) }
    }
}
