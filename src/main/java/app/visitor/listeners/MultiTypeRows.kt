/*
 * Chooses how a MultiTypeAdapter makes and fills its rows, based on its kind, host and delegate,
 * and supplies the plain row holder and two screens' rows. The adapter reads rowsOf lazily, on its
 * first view-type, create or bind call, and keeps that answer for good, so kind, host and delegate
 * must already be set by then. The branches are tried top to bottom and the first match wins. A
 * null answer makes the adapter throw IllegalStateException. MenuRows and ChildStripRows keep the
 * default viewType 0 and the default create, so every holder they bind is a RowHolder.
 */
package app.visitor.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuClickHandler
import app.menu2.MenuEntry
import dashboard.DashboardFragment
import pe.telbevio.R
import pe.telbevio.tools.constructors.children.ChildFamily

/**
 * The rows of the screen whose list this adapter is, by the adapter's kind, host or delegate; null: not one of these.
 * A screen's rows are an object implementing MultiTypeAdapter.Rows in its part's own file, named by one line here.
 */
internal fun rowsOf(adapter: MultiTypeAdapter): MultiTypeAdapter.Rows? = when {
    // Kind and delegate type must both match; a kind-22 adapter with another delegate falls
    // through to the later branches.
    adapter.kind == 22 && adapter.delegate is MenuClickHandler -> MenuRows
    // Host branches ignore kind, so any adapter with a DashboardFragment host ends here unless the
    // line above matched first.
    adapter.host is DashboardFragment -> ChildStripRows
    adapter.kind == 12 && adapter.delegate is app.callbacks3.CallbackDispatcher -> app.ui2.ChildListRows
    adapter.kind == 21 && adapter.delegate is app.publications2.PublicationCallback -> app.publications2.NoticeTagRows
    adapter.host is pe.telbevio.profile.teacher.behavior.BehaviorActivity -> app.behavior.ui.BehaviorStudentRows
    adapter.kind == 20 && adapter.delegate is app.calendar5.CalendarListener -> app.calendar5.ActivityRows
    adapter.host is app.calendar3.AcademicFragment -> app.calendar3.ChildGridRows
    adapter.kind == 4 && adapter.delegate is app.actions.ItemClickHandler -> app.callback.EventRows
    (adapter.delegate as? app.dispatch5.ActionRouter)?.target is pe.telbevio.modules.library.librarian.LibrarianEdit -> app.library.forms.NewLoanRows
    adapter.kind == 23 && adapter.delegate is app.dispatch5.TaggedCallback -> app.library.forms.LoanRows
    // The safe cast gives null for any other delegate, and null is never that screen type, so the
    // branch is skipped instead of throwing.
    adapter.kind == 6 && (adapter.delegate as? app.calendar2.EmojiCallbackHolder)?.target is pe.telbevio.modules.expedients.academic.admin.FilesPaMain -> pe.telbevio.modules.expedients.academic.admin.AcademicExpedientRows
    adapter.kind == 7 && adapter.delegate is handlers.CancelHandler -> app.ui.files.AcademicRecordRows
    adapter.kind == 13 && adapter.delegate is app.enrollment.BarcodeHandler -> psychology.PsychologyRows
    adapter.kind == 11 && adapter.delegate is app.psychology.ui.CategoryFilesCallback -> pe.telbevio.modules.expedients.psychology.adm.CategoryFolderRows
    adapter.host is pe.telbevio.profile.family.myChildren.ChildDetailActivity -> app.calendar3.ScheduleRows
    adapter.host is pe.telbevio.profile.family.debit.DebitDetailsActivity -> pe.telbevio.profile.family.debit.DebitDetailRows
    adapter.kind == 1 && adapter.delegate is callbacks.MultiCallback -> pe.telbevio.modules.reception.visitor.VisitorRows
    // Kind 0 must be passed explicitly, because an adapter built without a kind keeps -1.
    adapter.kind == 0 && adapter.delegate is app.dispatch2.TaskDispatcher -> pe.telbevio.modules.reception.visitor.VisitPersonRows
    (adapter.delegate as? app.calendar2.DelegateHolder)?.ref is pe.telbevio.modules.reception.visitor.VisitingManger -> pe.telbevio.modules.reception.visitor.VisitRows
    adapter.kind == 5 && adapter.delegate is app.cas.students.CallbackDispatcher -> pe.telbevio.modules.events.RegisterRows
    // For example, MultiTypeAdapter(data, onImage) leaves kind at -1 and stores the lambda as
    // delegate, which is a Function1, so it gets SupplyRows.
    adapter.kind == -1 && adapter.delegate is Function1<*, *> -> app.supplies.SupplyRows
    (adapter.host as? app.cas.students.CallbackDispatcher)?.target is app.publications.PublicationsFragment -> app.publications.MessageRows
    else -> null
}

/** A plain row (R.layout.multi_type_row): an icon, a title and a detail line. */
class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The views are looked up once, when the holder is made, so binding a recycled row reuses
     * these references.
     */
    val icon: ImageView = view.findViewById(R.id.rowIcon)
    val title: TextView = view.findViewById(R.id.rowTitle)
    val detail: TextView = view.findViewById(R.id.rowDetail)

    companion object {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies the layout's params.
        fun of(parent: ViewGroup) =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.multi_type_row, parent, false))
    }
}

/** The drawer menu (SiaNetActivity, kind 22): each entry's icon and title; a tap hands the entry to MenuClickHandler. */
internal object MenuRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        // The menu's items must all be MenuEntry; any other element makes this cast throw
        // ClassCastException.
        val entry = adapter.getItem(position) as MenuEntry
        val row = holder as RowHolder
        row.icon.setImageDrawable(entry.icon)
        row.title.text = entry.title
        row.detail.visibility = View.GONE
        // The listener is set again on each bind, so a recycled row hands over the entry it shows
        // now.
        row.itemView.setOnClickListener { (adapter.delegate as MenuClickHandler).onSuccess(entry) }
    }
}

/** The family home's strip of children (DashboardFragment): each child's name and unread publications. */
internal object ChildStripRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val child = adapter.getItem(position) as ChildFamily
        val row = holder as RowHolder
        row.title.text = child.name
        // Unread counts are keyed by child.idAlu, and a missing key counts as 0. For example,
        // updateUnread(3, "A1") shows "3" on that child's row and hides the detail on the others.
        val unread = adapter.unread[child.idAlu] ?: 0
        row.detail.text = unread.toString()
        // Visibility is set in both cases because a recycled row may still be VISIBLE from a child
        // that had unread items.
        row.detail.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }
}
