package pe.telbevio.modules.expedients.academic.admin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import academic.AcademicExpedientItem
import app.calendar2.EmojiCallbackHolder
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder

/** A student's academic expedients (FilesPaMain, kind 6): title, author and date; a tap opens the expedient. */
internal object AcademicExpedientRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val item = adapter.getItem(position) as AcademicExpedientItem
        val row = holder as RowHolder
        row.icon.visibility = View.GONE
        row.title.text = item.Tit.orEmpty()
        row.detail.text = listOf(item.Usu.orEmpty(), item.FecExp.orEmpty().substringBefore('T')).filter { it.isNotEmpty() }.joinToString(" · ")
        row.itemView.setOnClickListener { ((adapter.delegate as EmojiCallbackHolder).target as FilesPaMain).openExpedient(item) }
    }
}
