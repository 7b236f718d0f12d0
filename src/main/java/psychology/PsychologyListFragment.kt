/*
 * Shows a student's list of psychological records inside a child-detail screen. onCreateView
 * builds the binding by hand, tints the host activity's bottom card, creates the progress dialog,
 * reads the student id from the arguments and wires an empty item list into the adapter, then
 * calls loadRecords. loadRecords posts a JSON body through Volley and hands both responses and
 * errors to PsychologyListCallback around a TaskCallback on this fragment. Swipe-to-refresh and
 * the activity-result launcher both re-run loadRecords through RefreshCallback.
 */
package psychology

import android.app.ProgressDialog
import pe.telbevio.R
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.cleaning.TaskCallback
import app.contracts.SpeechRecognitionContract
import app.core3.BaseDialogFragment
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.dispatch3.CalendarBinding
import app.enrollment.BarcodeHandler
import app.helper.AppHelper
import app.network.callbacks.PsychologyListCallback
import app.util4.AppUtils
import app.visitor.listeners.MultiTypeAdapter
import com.todkars.shimmer.ShimmerRecyclerView
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.profile.family.myChildren.ChildDetailActivity
import urls.UrlBuilder

class PsychologyListFragment : BaseDialogFragment() {

    lateinit var binding: CalendarBinding
    lateinit var items: ArrayList<Any>
    lateinit var adapter: MultiTypeAdapter
    lateinit var mProgressBar: ProgressDialog
    var aluCicLecId: String? = ""
    var childName: String? = ""

    /**
     * Registered in a field initializer so that registration happens before the fragment reaches
     * STARTED, as the Activity Result API requires.
     */
    val resultLauncher =
        registerForActivityResult(SpeechRecognitionContract(0), RefreshCallback(this))

    /**
     * Needs onCreateView to have run first, since mProgressBar and aluCicLecId are set there. The
     * dialog is shown only if it is not already visible, so repeated refreshes don't call show
     * again.
     */
    fun loadRecords() {
        if (!mProgressBar.isShowing) {
            mProgressBar.show()
        }
        val userPreferences = hostActivity.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        val callback = TaskCallback(this, 11)
        // Falls back to an empty string when no school year is stored.
        val idSchoolYear = userPreferences?.getString("idSchoolYear", "") ?: ""
        val studentCode = aluCicLecId
        val prefs =
            UserPreferences(hostActivity)
        val url = UrlBuilder.build(prefs, StringBuilder(), "/Alumnos/ExpedientePsicologico/Listar")
        val params = JSONObject().apply {
            try {
                put("IdCicLec", idSchoolYear)
                put("IdAdm", prefs.peopleId)
                put("IdAluCicLec", studentCode)
                put("VisFam", true)
                put("IdPerLog", prefs.peopleId)
                put("TK", prefs.token)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        Log.d("listPsychology", url)
        // El token de sesión no se escribe en el log
        Log.d("listPsychology", JSONObject(params.toString()).apply { remove("TK") }.toString())
        // With a non-null body this constructor sends a POST. The same callback type serves as
        // both the success listener and the error listener.
        val request = com.android.volley.toolbox.JsonObjectRequest(
            url, params,
            PsychologyListCallback(callback), PsychologyListCallback(callback)
        )
        // Sets a 30 s timeout with up to 3 retries. A backoff multiplier of 0 keeps every attempt
        // at 30 s, so one load can take about 2 minutes (4 × 30 s) before failing.
        request.setRetryPolicy(com.android.volley.DefaultRetryPolicy(30000, 3, 0f))
        CallbackHandler.getInstance(requireContext()).addRequest(request)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.calendar_man, container, false)

        val recyclerViewChild = ViewBindings.findChildViewById<ShimmerRecyclerView>(view, R.id.calendars)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.calendars))
        val emptyState = ViewBindings.findChildViewById<LinearLayout>(view, R.id.empty_state)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_state))
        // The root of the inflated layout must itself be a SwipeRefreshLayout; it fills both the
        // root slot and the refresh-layout slot of the binding.
        val swipeRefreshLayout = view as SwipeRefreshLayout
        binding = CalendarBinding(swipeRefreshLayout, recyclerViewChild, emptyState, swipeRefreshLayout)
        val colorIndex = 5 // Change this to get different colors
        // Throws ClassCastException unless the fragment is hosted by ChildDetailActivity.
        val activity = activity as ChildDetailActivity
        val selectedPerspective = activity.binding.cardBottom
        AppUtils.setCardColorsForIndex(selectedPerspective, colorIndex)
        mProgressBar = AppHelper.createProgressDialog(requireActivity())
        arguments?.getString("id_Alu")
        // A missing argument becomes an empty string, which loadRecords then sends as IdAluCicLec.
        aluCicLecId = arguments?.getString("id_Alu_cic_lec") ?: ""
        childName = arguments?.getString("name_child") ?: ""

        // Inicializar items y adapter
        items = ArrayList()
        val listener = BarcodeHandler(this, 20)
        adapter = MultiTypeAdapter(items, listener, 13)
        val layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        loadRecords()
        binding.refreshLayout.setOnRefreshListener(RefreshCallback(this))
        return binding.root
    }
}
