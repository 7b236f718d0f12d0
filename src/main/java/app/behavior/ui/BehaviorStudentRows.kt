package app.behavior.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters3.ClickDispatcher
import app.helper.AppHelper
import app.visitor.listeners.MultiTypeAdapter
import pe.telbevio.R
import pe.telbevio.tools.constructors.behavior.Student

/**
 * The students of BehaviorActivity's section (MultiTypeAdapter whose host is the screen): each student's name; a tap
 * opens the student's behaviour records (ClickDispatcher kind 19, which reads the screen as the adapter's delegate).
 */
object BehaviorStudentRows : MultiTypeAdapter.Rows {
    override fun create(adapter: MultiTypeAdapter, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PersonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_behavior_student, parent, false))

    override fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        val student = adapter.getItem(position) as Student
        val row = holder as PersonViewHolder
        row.nameText.text = AppHelper.toTitleCase(student.desAlu)
        if (adapter.delegate == null) adapter.delegate = adapter.host
        row.cardView.setOnClickListener(ClickDispatcher(19, adapter, student))
    }
}
