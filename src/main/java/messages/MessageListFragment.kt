package messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.ActionRouter
import com.yume.calendar.MaterialCalendarView
import java.util.Calendar
import java.util.Date

/**
 * Messages of one month: a month calendar on top and the month's messages below. Moving the
 * calendar to another month reloads the list for that month through [monthLoader].
 */
class MessageListFragment : Fragment() {

    /** The screen's views. */
    class Views(@JvmField val root: LinearLayout, @JvmField val calendarView: MaterialCalendarView, @JvmField val list: RecyclerView)

    lateinit var b: Views
    var currentMonth: Date = Date()

    /** Loads the messages of a month into the list; set by the screen that shows this fragment. */
    var monthLoader: ((Date, RecyclerView) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val calendar = MaterialCalendarView(context)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        root.addView(calendar)
        root.addView(list)
        b = Views(root, calendar, list)
        // Either way the calendar moves, the router reads the new month and reloads the list.
        val monthListener = ActionRouter(this, 26)
        calendar.setOnPreviousPageChangeListener(monthListener)
        calendar.setOnForwardPageChangeListener(monthListener)
        currentMonth = calendar.currentPageDate?.time ?: Calendar.getInstance().time
        loadMessages()
        return root
    }

    fun loadMessages() {
        monthLoader?.invoke(currentMonth, b.list)
    }
}
