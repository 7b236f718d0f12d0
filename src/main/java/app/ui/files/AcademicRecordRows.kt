package app.ui.files

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.ExpedienteSummary
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder
import handlers.CancelHandler

/** A child's academic records in the family's hub (AcademicRecordFragment, kind 7): title, author and date; a tap opens the record. */
internal object AcademicRecordRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val record = adapter.getItem(position) as ExpedienteSummary
        val row = holder as RowHolder
        showFile(row, record.tit.orEmpty(), record.usu.orEmpty(), record.fecExp.orEmpty())
        row.itemView.setOnClickListener { (adapter.delegate as CancelHandler).onSuccess(record) }
    }
}

/** A record's row (an academic record, a psychology file): no icon, its title, then who wrote it and its day. */
internal fun showFile(row: RowHolder, title: String, author: String, date: String) {
    row.icon.visibility = View.GONE
    row.title.text = title
    row.detail.text = listOf(author, date.substringBefore('T')).filter { it.isNotEmpty() }.joinToString(" · ")
}
