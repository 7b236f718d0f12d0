package app.supplies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.UtilsAdmItem
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder
import pe.telbevio.R

/**
 * The supplies list of staff's supplies screen (SuppliesFragment): each supply of the student's list with what was
 * asked and delivered and the amount delivered now (kept on the supply when the field loses focus); the list's
 * trailing rows show nothing.
 */
internal object SupplyRows : MultiTypeAdapter.Rows {
    override fun viewType(adapter: MultiTypeAdapter, position: Int) = if (adapter.getItem(position) is UtilsAdmItem) 1 else 0

    override fun create(adapter: MultiTypeAdapter, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) return RowHolder.of(parent).apply { itemView.visibility = View.GONE }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_supply, parent, false)
        return AssistanceCardListener(view, view.findViewById(R.id.supply_amount))
    }

    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is AssistanceCardListener) return
        val item = adapter.getItem(position) as UtilsAdmItem
        val view = holder.itemView
        view.findViewById<TextView>(R.id.supply_name).text = item.con
        view.findViewById<TextView>(R.id.supply_amounts).text =
            view.context.getString(R.string.campus_supply_asked, item.can.toString(), item.canEnt.toString())
        val amount = holder.binding.value as EditText
        (amount.tag as? AmountTextWatcher)?.let { amount.removeTextChangedListener(it) }
        amount.setText(if (item.canEntNew > 0.0) item.canEntNew.toString() else "")
        val watcher = AmountTextWatcher(adapter, item, holder)
        amount.tag = watcher
        amount.addTextChangedListener(watcher)
        amount.onFocusChangeListener = AmountFocusListener(holder, adapter, position, item)
    }
}
