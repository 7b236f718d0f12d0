/*
 * Binds one Debit per row of the debt detail list into a DebitDetailViewHolder, turning its raw
 * fields into display text.
 */
package pe.telbevio.profile.family.debit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.helper.AppHelper
import app.visitor.listeners.MultiTypeAdapter
import debit.ui.DebitDetailViewHolder
import java.text.SimpleDateFormat
import java.util.Locale
import pe.telbevio.R
import pe.telbevio.tools.constructors.debit.Debit

/** The lines of one debt's document (DebitDetailsActivity): code, concept, amount, due date, month, state, document. */
internal object DebitDetailRows : MultiTypeAdapter.Rows {
    /**
     * Index 0 is January, so month number m is read at m - 1.
     */
    private val months = arrayOf("Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre")

    override fun create(adapter: MultiTypeAdapter, parent: ViewGroup, viewType: Int) =
        DebitDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_debit_detail, parent, false))

    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val debit = adapter.getItem(position) as Debit
        val row = holder as DebitDetailViewHolder
        row.schoolText.text = debit.cod.orEmpty()
        row.conceptText.text = debit.con.orEmpty()
        // Currency text, then the amount with grouping and two decimals in the default locale;
        // 1234.5 reads "1,234.50" under an English locale.
        row.amountText.text = debit.mon.orEmpty() + " " + String.format("%,.2f", debit.imp)
        val due = debit.fecVen?.let { AppHelper.parseFlexibleDate(it) }
        // A null fecVen or a null parse result leaves the field empty; any other date is written
        // day/month/year.
        row.dueText.text = if (due == null) "" else SimpleDateFormat("dd/MM/yyyy", Locale("es")).format(due)
        // mes 3 puts "Marzo " before the year, while a mes outside 1 to 12 shows the year alone.
        row.yearText.text = (if (debit.mes in 1..12) months[debit.mes - 1] + " " else "") + debit.anio
        row.statusText.text = debit.est.orEmpty()
        row.receiptText.text = debit.nroDoc.orEmpty()
    }
}
