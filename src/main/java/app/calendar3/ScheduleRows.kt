package app.calendar3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RowHolder
import pe.telbevio.tools.constructors.children.CourseChildCur

/** The child's courses of the day on its hub's profile (ChildProfileFragment's schedule list): each course and its hours. */
internal object ScheduleRows : MultiTypeAdapter.Rows {
    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val course = adapter.getItem(position) as CourseChildCur
        val row = holder as RowHolder
        row.icon.visibility = View.GONE
        row.title.text = course.cur
        row.detail.text = "${course.dateIni} - ${course.dateFin}"
    }
}
