/*
 * Shows a date-range filter screen. It inflates a layout, checks that four cards and two text
 * views are present, and stores them in a PresenterState kept as binding. The start and end dates
 * come from intent extras, or from AppHelper.getWeekBoundary when an extra is missing, and
 * showDate writes each one into its own text view. Each of the four cards gets a
 * DateFilterClickListener with its own index from 0 to 3. startDate and endDate are public fields,
 * so code outside onCreate can change them and then call showDate again.
 */
package pe.telbevio.modules.reception.visitor

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import views.ViewLookup
import app.ui.compat.HostActivity
import format.DateFormatter
import app.helper.AppHelper
import app.visitor.listeners.DateFilterClickListener
import app.publications.PresenterState
import java.util.Date

class FilterFecha : HostActivity() {

    /**
     * Set only in onCreate, and only after every required view has been found. showDate reads it,
     * so showDate must not run before that point.
     */
    lateinit var binding:  PresenterState

    /**
     * Both fields stay null until onCreate reads the intent, and neither is null after onCreate
     * finishes.
     */
    @JvmField var startDate: Date? = null
    @JvmField var endDate: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558486, null, false)
        // id always holds the resource of the view being looked up. When a lookup returns null,
        // the exception thrown at the end names that view.
        var id = 2131362023
        val view1 = ViewLookup.findChildViewById(view, 2131362023) as CardView?
        if (view1 != null) {
            id = 2131362039
            val view2 = ViewLookup.findChildViewById(view, 2131362039) as CardView?
            if (view2 != null) {
                id = 2131362042
                val view3 = ViewLookup.findChildViewById(view, 2131362042) as CardView?
                if (view3 != null) {
                    id = 2131362085
                    val view4 = ViewLookup.findChildViewById(view, 2131362085) as CardView?
                    if (view4 != null) {
                        id = 2131362846
                        val view5 = ViewLookup.findChildViewById(view, 2131362846) as TextView?
                        if (view5 != null) {
                            id = 2131362847
                            val view6 = ViewLookup.findChildViewById(view, 2131362847) as TextView?
                            if (view6 != null) {
                                val layout = view as LinearLayout
                                val presenterState = PresenterState()
                                presenterState.logTag = view1
                                presenterState.fragment = view2
                                presenterState.dataSource = view3
                                presenterState.publicationsObserver = view4
                                presenterState.messagesObserver = view5
                                presenterState.resumeObserver = view6
                                binding = presenterState
                                setContentView(layout)

                                // getLongExtra returns 0 when the extra is absent, so 0 means that
                                // no date was passed. As a result, a value of exactly 0 can never
                                // be passed as a real date.
                                val dateStart = intent.getLongExtra("dateStart", 0)
                                if (dateStart != 0L) {
                                    startDate = Date(dateStart)
                                }
                                val dateEnd = intent.getLongExtra("dateEnd", 0)
                                if (dateEnd != 0L) {
                                    endDate = Date(dateEnd)
                                }
                                // A missing date falls back to getWeekBoundary, which is called
                                // with true for the start and with false for the end.
                                if (startDate == null) {
                                    startDate = AppHelper.getWeekBoundary(true)
                                }
                                if (endDate == null) {
                                    endDate = AppHelper.getWeekBoundary(false)
                                }
                                showDate("_START")
                                showDate("_END")

                                (binding.dataSource as CardView).setOnClickListener(DateFilterClickListener(this, 0))
                                (binding.fragment as CardView).setOnClickListener(DateFilterClickListener(this, 1))
                                (binding.logTag as CardView).setOnClickListener(DateFilterClickListener(this, 2))
                                (binding.publicationsObserver as CardView).setOnClickListener(DateFilterClickListener(this, 3))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returns null, because finding every view leads to
        // the return above.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Mostar el texto de las fechas
     */
    fun showDate(target: String) {
        // Any target other than "_START" or "_END" changes nothing. The date is formatted with the
        // es/PE locale as day, short month and four-digit year. The start date goes to
        // resumeObserver and the end date goes to messagesObserver.
        if (target == "_START" && startDate != null) {
            var ds = DateFormatter.formatDate("es","PE", startDate!!, "dd MMM yyyy")
            (binding.resumeObserver as TextView).text = ds
        } else if (target == "_END" && endDate != null) {
            var ds = DateFormatter.formatDate("es","PE", endDate!!, "dd MMM yyyy")
            (binding.messagesObserver as TextView).text = ds
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
