package psychology

import androidx.recyclerview.widget.RecyclerView
import app.enrollment.BarcodeHandler
import app.network.callbacks.PsychFile
import app.ui.files.showFile
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder

/** A child's psychology files in the family's hub (PsychologyListFragment, kind 13): title, author and date; a tap opens the file. */
internal object PsychologyRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val file = adapter.getItem(position) as PsychFile
        val row = holder as RowHolder
        showFile(row, file.title, file.generatedBy, file.expirationDate)
        row.itemView.setOnClickListener { (adapter.delegate as BarcodeHandler).onResult(file, null) }
    }
}
