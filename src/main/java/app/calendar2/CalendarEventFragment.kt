/*
 * Builds the screen in onCreateView by looking up the views and wiring day taps and month paging
 * to selectDate. It also attaches a value listener to the user's node, so each database change
 * refills allEvents, hands a copy to EventsLoadCallback and reapplies the selected day. selectDate
 * keeps the events whose start falls on the selected day in dayEvents, which EventAdapter reads
 * directly. The listener is detached in onDestroyView.
 */
package app.calendar2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.GroupMemberRemoveListener
import app.core3.BaseDialogFragment
import app.core3.UserPreferences
import app.ui.click.ClickHandler
import com.applandeo.materialcalendarview.CalendarDay
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.listeners.OnCalendarDayClickListener
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import pe.telbevio.R
import pe.telbevio.modules.personalDiary.CalendarEventDetails
import pe.telbevio.tools.constructors.mycalendar.EventMyCalendarFb
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * "Mi calendario" (menu my_calendar): the user's own events, kept in the realtime database under
 * <school database>/my_calendar/<user>. The month calendar marks the days that have events, the
 * list shows the events of the selected day (tap: its detail, long press: delete it), and the
 * button adds an event on the selected day (AddEventMyCalendar).
 */
class CalendarEventFragment : BaseDialogFragment() {

    /** Views of fragment_my_calendar. */
    class Binding(
        @JvmField val root: View,
        @JvmField val calendarView: CalendarView,
        @JvmField val dayTitle: TextView,
        @JvmField val eventList: RecyclerView,
        @JvmField val emptyText: TextView,
        @JvmField val addButton: FloatingActionButton
    )

    /**
     * Set in onCreateView. selectDate reads it, so calling that before the view exists throws.
     */
    lateinit var binding: Binding

    /** The marked days of the calendar (one per day with events). */
    val events = ArrayList<CalendarDay>()

    /** The selected day. */
    var date: Date = Date()

    /**
     * All of the user's events as last read, rebuilt whole on each database change.
     */
    private val allEvents = ArrayList<EventMyCalendarFb>()
    /**
     * The selected day's subset of allEvents, sorted by start, and the adapter's backing list.
     */
    private val dayEvents = ArrayList<EventMyCalendarFb>()
    /**
     * Kept so that onDestroyView detaches this exact listener from this exact node.
     */
    private var reference: DatabaseReference? = null
    private var listener: ValueEventListener? = null
    private val adapter = EventAdapter()

    /** AddEventMyCalendar writes the new event itself; the list follows the database. */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The returned screen's event reaches the list through the database listener. This call
        // only reapplies the current day.
        selectDate(date)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_calendar, container, false)
        binding = Binding(
            view,
            view.findViewById(R.id.my_calendar_view),
            view.findViewById(R.id.my_calendar_day_title),
            view.findViewById(R.id.my_calendar_events),
            view.findViewById(R.id.my_calendar_empty),
            view.findViewById(R.id.my_calendar_add)
        )
        // The title view lives in the activity layout. The ?. skips the assignment when that view
        // is absent.
        requireActivity().findViewById<TextView>(R.id.toolbar_title)?.text = "Mi calendario"
        binding.eventList.layoutManager = LinearLayoutManager(requireContext())
        binding.eventList.adapter = adapter
        binding.addButton.setOnClickListener(ClickHandler(this, 16))
        binding.calendarView.setOnCalendarDayClickListener(object : OnCalendarDayClickListener {
            override fun onClick(calendarDay: CalendarDay) {
                selectDate(calendarDay.calendar.time)
            }
        })
        // One listener serves both paging directions. In either case the shown page's date picks
        // the new selection.
        val pageListener = object : OnCalendarPageChangeListener {
            override fun onChange() {
                onMonthChanged(binding.calendarView.currentPageDate.time)
            }
        }
        binding.calendarView.setOnForwardPageChangeListener(pageListener)
        binding.calendarView.setOnPreviousPageChangeListener(pageListener)

        val session = UserPreferences(requireContext())
        val ref = FirebaseDatabase.getInstance().getReference(session.databaseName)
            .child("my_calendar").child(session.user)
        reference = ref
        // addValueEventListener returns the listener it was given, which is stored for removal.
        listener = ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Clearing first drops events deleted remotely. Children that don't map to
                // EventMyCalendarFb come back null and are skipped.
                allEvents.clear()
                for (child in snapshot.children) {
                    child.getValue(EventMyCalendarFb::class.java)?.let { allEvents.add(it) }
                }
                // Passing a copy keeps the callback's list unaffected by the next clear of
                // allEvents.
                EventsLoadCallback(this@CalendarEventFragment).onResult(ArrayList(allEvents), null)
                selectDate(date)
            }

            override fun onCancelled(error: DatabaseError) {
                // On failure the previous lists stay as they were.
                showSnackbar(binding.root, error.message)
            }
        })
        // Fills the day title and empty state before the first snapshot arrives.
        selectDate(date)
        return view
    }

    override fun onDestroyView() {
        val ref = reference
        val l = listener
        // Both values are set together in onCreateView. The check covers a destroy that happens
        // before they exist.
        if (ref != null && l != null) {
            ref.removeEventListener(l)
        }
        super.onDestroyView()
    }

    /** Shows the events of [day] and remembers it as the day new events go to. */
    fun selectDate(day: Date) {
        // Stored first, so the launcher and listener refreshes reselect this same day.
        date = day
        // Compares calendar days in the default time zone. Two starts at 08:00 and 23:59 on one
        // local day yield the same eight-digit key.
        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val key = dayFormat.format(day)
        dayEvents.clear()
        for (event in allEvents) {
            // A null or non-numeric dstart becomes 0, the epoch instant, so such events only match
            // the local day of the epoch.
            val start = (event.dstart ?: "0").toLongOrNull() ?: 0L
            if (dayFormat.format(Date(start)) == key) {
                dayEvents.add(event)
            }
        }
        // Sorted earliest first. Unparsable starts count as 0 and lead.
        dayEvents.sortBy { (it.dstart ?: "0").toLongOrNull() ?: 0L }
        binding.dayTitle.text = SimpleDateFormat("EEEE, dd 'de' MMMM", Locale("es", "PE")).format(day)
        binding.emptyText.visibility = if (dayEvents.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    /** A month page was shown: the first day of that month becomes the selected day. */
    fun onMonthChanged(pageDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = pageDate
        // Keeps the page date's time of day and moves to day 1. A page date on the 17th becomes
        // the 1st of that month.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        selectDate(calendar.time)
    }


    private fun openDetail(event: EventMyCalendarFb) {
        val intent = Intent(requireContext(), CalendarEventDetails::class.java)
        intent.putExtra("title", event.title)
        intent.putExtra("desc", event.desc)
        intent.putExtra("dstart", event.dstart)
        startActivity(intent)
    }

    private fun delete(event: EventMyCalendarFb) {
        // Removes the node keyed by the event's id. The value listener then rebuilds both lists.
        reference?.child(event.id)?.removeValue(GroupMemberRemoveListener(this, 1))
    }

    /** Rows of the selected day's events: title and time. */
    private inner class EventAdapter : RecyclerView.Adapter<EventAdapter.Row>() {
        inner class Row(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.my_calendar_event_title)
            val time: TextView = view.findViewById(R.id.my_calendar_event_time)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_my_calendar_event, parent, false))

        override fun getItemCount(): Int = dayEvents.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val event = dayEvents[position]
            holder.title.text = event.title ?: ""
            val start = (event.dstart ?: "0").toLongOrNull() ?: 0L
            // Shows a 12-hour time with an am/pm marker, formatted for Peruvian Spanish.
            holder.time.text = SimpleDateFormat("hh:mm a", Locale("es", "PE")).format(Date(start))
            holder.itemView.setOnClickListener { openDetail(event) }
            // Returning true consumes the long press, so the click listener does not also open the
            // detail.
            holder.itemView.setOnLongClickListener {
                delete(event)
                true
            }
        }
    }
}
