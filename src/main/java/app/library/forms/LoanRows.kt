package app.library.forms

import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.ActionRouter
import app.dispatch5.TaggedCallback
import app.dto.LoanRecord
import app.dto.TitleCode
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder

/** A borrower's current loans (LibrarianEdit, kind 23): title (or its materials' titles) and loan date; a tap opens the loan's details. */
internal object LoanRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val loan = adapter.getItem(position) as LoanRecord
        val row = holder as RowHolder
        row.title.text = loan.tit ?: loan.books.orEmpty().joinToString(", ") { it.stTitulo ?: "" }
        row.detail.text = (loan.fecPre ?: "").replace('T', ' ')
        row.itemView.setOnClickListener { (adapter.delegate as TaggedCallback).onResult(loan, "") }
    }
}

/** The materials read for a new loan (LibrarianEdit): title and code; a tap takes the material off the loan. */
internal object NewLoanRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val book = adapter.getItem(position) as TitleCode
        val row = holder as RowHolder
        row.title.text = book.tit ?: ""
        row.detail.text = book.code ?: ""
        row.itemView.setOnClickListener { (adapter.delegate as ActionRouter).onLoaded(book, null) }
    }
}
