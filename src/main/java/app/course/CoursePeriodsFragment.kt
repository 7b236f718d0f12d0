package app.course

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Period navigation of a teacher's course screen (in CourseDetailActivity): the school periods
 * (TaggedCallback kind 12 fills [periods] and picks the active one), the period shown and its name.
 * The screen that hosts it reloads its content for a period through [onPeriod].
 */
open class CoursePeriodsFragment : Fragment() {

    /** The views the period navigation writes to. */
    class Binding(@JvmField val root: View, @JvmField val periodName: TextView)

    lateinit var binding: Binding
    val periods = ArrayList<Any?>()
    var currentIndex = 0
    var currentPeriod: String? = null

    /** Reloads the hosting screen's content for one period code. */
    var onPeriod: ((String?) -> Unit)? = null

    fun loadPeriod(period: String?) {
        currentPeriod = period
        onPeriod?.invoke(period)
    }

    /** Shows period [index] as the current one: its code becomes [currentPeriod]. */
    fun selectPeriod(index: Int) {
        currentIndex = index
        val period = periods[index] as pe.telbevio.tools.constructors.Period
        currentPeriod = period.per
        binding.periodName.text = period.perText
    }

    fun showError(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}
