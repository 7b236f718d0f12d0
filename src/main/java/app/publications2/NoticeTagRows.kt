package app.publications2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder
import pe.telbevio.tools.constructors.publications.Etiqueta

/**
 * The notices' row of tags (NoticesFragment, MultiTypeAdapter kind 21): each tag's name, the chosen one marked.
 * A tap chooses the tag (or, on the chosen one, none) and hands its name, the one publications list in LisEti,
 * or "" for all, to the screen's PublicationCallback (kind 2), which reloads the month's notices.
 */
internal object NoticeTagRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val tag = adapter.getItem(position) as Etiqueta
        val row = holder as RowHolder
        row.title.text = tag.cat
        row.detail.text = "✓"
        row.detail.visibility = if (tag.isSelect) View.VISIBLE else View.GONE
        row.itemView.setOnClickListener {
            val chosen = !tag.isSelect
            for (other in adapter.items) (other as Etiqueta).isSelect = false
            tag.isSelect = chosen
            adapter.notifyDataSetChanged()
            (adapter.delegate as PublicationCallback).onSuccess(if (chosen) tag.cat else "")
        }
    }
}
