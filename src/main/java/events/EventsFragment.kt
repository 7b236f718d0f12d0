package events

import android.content.Context
import app.core3.BaseDialogFragment
import app.core3.UserPreferences
import app.task.LoadingDialog
import app.visitor.listeners.MultiTypeAdapter
import state.LoadState

/**
 * The school events of a date range (TaskDispatcher kind 16 fills [eventAdapter] and shows it); the
 * list and its follow-up request are counted on [loadingState].
 */
open class EventsFragment : BaseDialogFragment() {
    lateinit var loadingDialog: LoadingDialog
    lateinit var eventAdapter: MultiTypeAdapter
    val loadingState = LoadState(0.toByte(), 14)
    var userId: String? = null
    var token: String? = null
    var startDate: String? = null
    var endDate: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val session = UserPreferences(context)
        api.RequestFactory.baseUrl = session.getSchoolUrl()
        userId = session.getPeopleId()
        token = session.getToken()
    }

    /** Shows the loaded events (the list view follows eventAdapter). */
    fun showEvents() {
        eventAdapter.notifyDataSetChanged()
    }
}
