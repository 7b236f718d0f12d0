package pe.telbevio.modules.reception.visitor

import androidx.recyclerview.widget.RecyclerView
import app.calendar2.DelegateHolder
import app.dispatch2.TaskDispatcher
import app.visiting.CounterPersonItem
import app.visiting.CounterVisitingItem
import app.visiting.ManageVisitingItem
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder
import app.visitor.listeners.VisitorClickListener
import callbacks.MultiCallback
import com.bumptech.glide.Glide
import pe.telbevio.R

/** The reception's people (VisitingEntities, kind 1): photo, name, type and document; a tap registers a visit of the person. */
internal object VisitorRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val person = adapter.getItem(position) as CounterPersonItem
        val row = holder as RowHolder
        row.title.text = person.desCod ?: ""
        row.detail.text = listOfNotNull(person.tipPer, person.numDocIden).joinToString(" · ")
        Glide.with(row.icon).load(person.urlFot).error(R.drawable.avatar).into(row.icon)
        row.itemView.setOnClickListener(VisitorClickListener(adapter.delegate as MultiCallback, person, 0))
    }
}

/** The persons a visit can be for (ListVisitities, kind 0): name and code; a tap picks the person. */
internal object VisitPersonRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val person = adapter.getItem(position) as CounterVisitingItem
        val row = holder as RowHolder
        row.title.text = person.desCod ?: ""
        row.detail.text = person.codPer ?: ""
        row.itemView.setOnClickListener { (adapter.delegate as TaskDispatcher).onResponse(person, "") }
    }
}

/** The visits of the history (VisitingManger): subject, company, entry and exit times; a tap registers the exit. */
internal object VisitRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val visit = adapter.getItem(position) as ManageVisitingItem
        val row = holder as RowHolder
        row.title.text = visit.asu ?: ""
        row.detail.text = (listOf(visit.emp) + listOf(visit.fecIng, visit.fecSal).map { it?.replace('T', ' ') })
            .filter { !it.isNullOrEmpty() }.joinToString(" · ")
        row.itemView.setOnClickListener { (adapter.delegate as DelegateHolder).onResult(visit, "") }
    }
}
