/*
 * Shows a child's academic record list in a fragment. onCreateView builds the binding, adapter and
 * progress dialog, then starts loadRecords, which fetches the records with Retrofit and Rx and
 * delivers them through a ResultObserver. The observer reaches this fragment through mData.target,
 * calling onListLoaded with the records or onFailure on error, and both dismiss the progress
 * dialog. The adapter is bound to responseList itself, so the list is refilled in place rather
 * than replaced.
 */
package app.ui.files

import app.base.ExpedienteDetail
import app.visitor.listeners.MultiTypeAdapter
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.NotificationApi
import bindings.CalendarBinding
import com.todkars.shimmer.ShimmerRecyclerView
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import app.core3.UserPreferences
import app.contracts.SpeechRecognitionContract
import app.cas.students.CallbackDispatcher
import handlers.CancelHandler
import app.calendar2.DelegateHolder
import mappers.ResponseMappers
import pe.telbevio.R
import pe.telbevio.modules.http.header.FamilyVisibilityHeader
import pe.telbevio.profile.family.myChildren.ChildDetailActivity
import schedulers.SchedulerProvider
import app.ui3.MainScreenBinding
import sorting.ListSorter
import app.helper.AppHelper
import app.util4.AppUtils
import views.ViewLookup

class AcademicRecordFragment : BaseDialogFragment(), AttendanceFragment {

    lateinit var binding: CalendarBinding
    lateinit var mData: DelegateHolder
    lateinit var progress: ProgressDialog
    lateinit var responseList: ArrayList<Any?>
    lateinit var adapter: MultiTypeAdapter
    var idMatricula: String = ""
    var nameChild: String = ""

    /**
     * As a property initializer, this registers at construction, before the fragment is started,
     * as the Activity Result API requires.
     */
    val catchingFaces = registerForActivityResult(
        SpeechRecognitionContract(0) as androidx.activity.result.contract.ActivityResultContract<android.content.Intent, Any?>,
        CallbackDispatcher(this, 26)
    )


    override fun onCreateView(
        inflator: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {

        val view = inflator.inflate(R.layout.a_parent_fragment_record_card, viewGroup, false)

        // UI ELEMENTS
        var missingId = R.id.recyclerViewAssignments
        val list = ViewLookup.findChildViewById(view, R.id.recyclerViewAssignments) as ShimmerRecyclerView?
        if (list != null) {
            missingId = R.id.empty_layout
            val emptyLayout = ViewLookup.findChildViewById(view, R.id.empty_layout) as LinearLayout?
            if (emptyLayout != null) {
                val root = view as NestedScrollView

                // VARIABLES
                binding = CalendarBinding(root, list, emptyLayout, 28)
                mData = DelegateHolder(14)
                // This must be set before loadRecords runs, because ResultObserver casts target to
                // AttendanceFragment to deliver results.
                mData.target = this
                progress = AppHelper.createProgressDialog(requireActivity())
                responseList = ArrayList()
                adapter = MultiTypeAdapter(responseList, CancelHandler(this, 13), 7)
                // Missing arguments default to empty strings rather than failing.
                nameChild = arguments?.getString("name_child") ?: ""
                idMatricula = arguments?.getString("id_alu_cic_lec") ?: ""
                // The cast requires the host to be ChildDetailActivity; any other host throws
                // ClassCastException.
                val main = requireActivity() as ChildDetailActivity
                AppUtils.setCardColorsForIndex(main.binding.header as MainScreenBinding, 4)
                (binding.recycler as ShimmerRecyclerView).layoutManager =
                    LinearLayoutManager((binding.root as NestedScrollView).context)
                (binding.recycler as ShimmerRecyclerView).setAdapter(adapter)
                loadRecords()
                return binding.root as NestedScrollView
            }
        }
        // Reached only when a required view lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

    override fun onItems(response: ExpedienteDetail) {}

    override fun onFailure(e: Throwable) {
        if (progress.isShowing) progress.dismiss()
    }

    /**
     * Records are copied into the adapter's own list and sorted there before the adapter is
     * notified. When nothing came back, the empty layout replaces the recycler.
     */
    override fun onListLoaded(records: MutableList<*>) {
        if (progress.isShowing) progress.dismiss()
        responseList.clear()
        responseList.addAll(records)
        ListSorter.sort(responseList)
        adapter.notifyDataSetChanged()

        if (responseList.isEmpty()) {
            (binding.emptyLayout as LinearLayout).setVisibility(View.VISIBLE)
            (binding.recycler as ShimmerRecyclerView).setVisibility(View.GONE)
        } else {
            (binding.emptyLayout as LinearLayout).setVisibility(View.GONE)
            (binding.recycler as ShimmerRecyclerView).setVisibility(View.VISIBLE)
        }
    }


    fun loadRecords() {
        // A reload that starts while the dialog is already visible leaves it as it is instead of
        // showing it again.
        if (!progress.isShowing) {
            progress.show()
        }
        val controller = mData
        val context = (binding.root as NestedScrollView).context
        val idAluCicLec = idMatricula
        val preferences = UserPreferences(context)
        val api = ApiClient.getInstance(context, 300L).retrofit.create(NotificationApi::class.java) as NotificationApi
        // The endpoint URL is built from the stored base URL on each call, so a changed base URL
        // takes effect on the next load.
        val url = preferences.baseUrl + "/Alumnos/ExpedienteAcademico/Listar"
        val idSchoolYear = preferences.idSchoolYear
        val idPerEnc = preferences.idPerEnc
        val token = preferences.token
        // The header carries the school year, the enrollment id, idPerEnc and the token, and
        // concatMap applies ResponseMappers.RECORDS to each response.
        val observable = api.getRecords(url, FamilyVisibilityHeader(idSchoolYear, idAluCicLec, idPerEnc, token))
            .concatMap(ResponseMappers.RECORDS)
        // Network work runs on the io scheduler and results are observed on
        // SchedulerProvider.get(); item type 1 routes them to onListLoaded.
        observable.subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.get())
            .subscribe(ResultObserver(controller, 1))
    }
}
