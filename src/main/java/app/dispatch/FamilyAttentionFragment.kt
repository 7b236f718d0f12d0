/*
 * Shows a family's medical attentions, with children in one recycler and attention history (and
 * optionally triage records) in another. onCreateView binds the layout and builds both adapters.
 * It then sets up either a multi-child mode with a filter spinner or a single-child mode driven by
 * fragment arguments, shows a progress dialog and starts a FamilyLoadCallback load. The static
 * loadAttentions sends the attentions request for the current selectedChild, plus a triage request
 * when showTriage is set, and each result reaches a ListResultCallback on the main thread. Those
 * callbacks are kept in subscription and triageSubscription so that onDestroyView can dispose
 * them.
 */
package app.dispatch

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView
import app.api.ReportApi2
import app.auth.CallbackDispatcher
import app.cards.setCardColorsForIndex
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import app.core3.UserPreferences
import app.dispatch5.ActionRouter
import app.features.ListFeatureMatcher
import app.handlers.CallbackHandler
import app.helper.AppHelper
import app.library.MultiViewAdapter
import app.network.callbacks.ResponseMapper2
import app.network.callbacks.ResponseMapper3
import observers.BaseObserver
import app.publications.PresenterState
import schedulers.SchedulerProvider
import urls.UrlBuilder
import views.ViewFinder
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.R
import pe.telbevio.modules.http.header.ChatHeader3
import pe.telbevio.modules.http.header.StudentCycleHeader
import pe.telbevio.profile.family.myChildren.ChildDetailActivity
import pe.telbevio.tools.constructors.children.ChildFamily

class FamilyAttentionFragment : BaseDialogFragment(){
    /**
     * Holds the attentions request callback (kind 0) so that onDestroyView can dispose it; each
     * loadAttentions call replaces it.
     */
    var subscription: BaseObserver? = null
    /**
     * Holds the triage request callback (kind 1); it stays null unless loadAttentions has run with
     * showTriage set.
     */
    var triageSubscription: BaseObserver? = null
    lateinit var binding: FamilyAttentionBinding
    /**
     * Read by loadAttentions: false hides resumeObserver and skips the triage request entirely.
     */
    @JvmField var showTriage = false
    /**
     * Child whose idAlu is sent in both requests; in _CHILD mode onCreateView replaces it with the
     * id_alu and name_child arguments.
     */
    var selectedChild = ChildFamily("","Todos")
    lateinit var recordLoader : ActionRouter
    lateinit var progressDialog: ProgressDialog
    lateinit var sessionHelper : UserPreferences

    lateinit var spinnerItems: ArrayList<Any>
    lateinit var spinnerAdapter: SpinnerItemAdapter

    lateinit var childrenList: ArrayList<Any>
    lateinit var childrenAdapter: MultiViewAdapter

    lateinit var historyList: ArrayList<Any>
    lateinit var historyAdapter: MultiViewAdapter

    /** The triage list and its adapter under the names ListResultCallback kind 1 uses (same objects as history*). */
    lateinit var attentionsList: ArrayList<Any>
    lateinit var attentionsAdapter: MultiViewAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_resume_attentions,container,false)

        // Each required view is looked up in turn, and the block returns a binding only once all
        // of them are found; the first null lookup falls through to the throw below.
        binding = run {
            // Id of the required child view looked up last, reported when it is missing
            var missingId = 2131362270
            val spinner = ViewFinder.findChildViewById(view, 2131362270) as AppCompatSpinner?
            if (spinner != null) {
                missingId = 2131362541
                val dataSource = ViewFinder.findChildViewById(view, 2131362541) as ShimmerRecyclerView?
                if (dataSource != null) {
                    missingId = 2131362543
                    val publicationsObserver = ViewFinder.findChildViewById(view, 2131362543) as ShimmerRecyclerView?
                    if (publicationsObserver != null) {
                        missingId = 2131363510
                        // This view is required to exist but is not kept in the binding.
                        if ((ViewFinder.findChildViewById(view, 2131363510) as LinearLayout?) != null) {
                            missingId = 2131363514
                            val messagesObserver = ViewFinder.findChildViewById(view, 2131363514) as LinearLayout?
                            if (messagesObserver != null) {
                                missingId = 2131363591
                                val resumeObserver = ViewFinder.findChildViewById(view, 2131363591) as LinearLayout?
                                if (resumeObserver != null) {
                                    return@run FamilyAttentionBinding(view as NestedScrollView, spinner, dataSource, publicationsObserver, messagesObserver, resumeObserver)
                                }
                            }
                        }
                    }
                }
            }
            // missingId still holds the id of the lookup that failed, so the message names the
            // first missing view.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        recordLoader = ActionRouter()
        progressDialog = AppHelper.createProgressDialog(activity)
        // Built from the bound view's context, so it must come after the binding block.
        sessionHelper = UserPreferences(binding.logTag.context)

        childrenList = ArrayList()
        // Children and history get separate adapters, each with its own callback object and a
        // distinct view kind (6 and 7).
        childrenAdapter = MultiViewAdapter(childrenList, CallbackDispatcher(13, this), 6)
        UrlBuilder.prepareList(binding.dataSource)
        binding.dataSource.setAdapter(childrenAdapter)

        historyList = ArrayList()
        historyAdapter = MultiViewAdapter(historyList,CallbackHandler(this, 10),7)
        UrlBuilder.prepareList(binding.publicationsObserver)
        binding.publicationsObserver.setAdapter(historyAdapter)
        attentionsList = historyList
        attentionsAdapter = historyAdapter

        // Falls back to _CHILDREN both when arguments is null and when the show key is absent; any
        // value other than _CHILDREN or _CHILD skips both setup branches below.
        val type = arguments?.getString("show", "_CHILDREN") ?: "_CHILDREN"

        // Multi-child mode clears the activity header's initial-name text, loads the menu title
        // into the principal-name view, and shows the filter spinner with an initially empty item
        // list.
        if (type == "_CHILDREN"){
            val tvTitle = requireActivity().findViewById<TextView>(R.id.textview_principal_name)
            val tvInitName = requireActivity().findViewById<TextView>(R.id.textview_initial_name)
            tvInitName.setText("")

            val withListFeatureMatch = ListFeatureMatcher.features
            ViewFinder.loadMenuTitle(requireContext(), sessionHelper.schoolIdEnc, "FAM012",
                RatificationAdmission(tvTitle, 0)
            )

            // Filter spinner
            binding.messagesObserver.visibility = LinearLayout.VISIBLE

            spinnerItems = ArrayList()
            spinnerAdapter = SpinnerItemAdapter(0,spinnerItems)
            binding.fragment.adapter = spinnerAdapter

            binding.fragment.onItemSelectedListener = SpinnerSelectListener(this, 0)
        }else if (type == "_CHILD"){
            (requireActivity() as ChildDetailActivity).binding.cardBottom.setCardColorsForIndex(7)
            // The filter spinner is hidden because the child is fixed by the arguments.
            binding.messagesObserver.visibility = LinearLayout.GONE

            val childName = arguments?.getString("name_child", "") ?: ""
            val idAlu = arguments?.getString("id_alu", "") ?: ""
            selectedChild = ChildFamily(idAlu,childName)
        }
        // The isShowing check keeps the dialog from being shown a second time.
        if (!progressDialog.isShowing()) progressDialog.show()
        // The load receives the fragment and the mode string through FamilyLoadCallback.
        recordLoader.load(binding.logTag.context, FamilyLoadCallback(this, type))

        return binding.logTag
    }

    companion object{
        // Loads the triage list (when enabled) and the attentions of the selected child
        @JvmStatic fun loadAttentions(fragment: FamilyAttentionFragment){
            // The children list shimmer is started at the beginning of every call, even though
            // this method only requests triage and attention data.
            if(!fragment.binding.dataSource.isShimmerShowing) fragment.binding.dataSource.showShimmer()
            if(fragment.showTriage){
                // Triage
                fragment.binding.resumeObserver.visibility = View.VISIBLE
                if(!fragment.binding.publicationsObserver.isShimmerShowing) fragment.binding.publicationsObserver.showShimmer()
                val context = fragment.hostActivity
                val idAlu = fragment.selectedChild.idAlu
                val preferences = UserPreferences(context)
                val url = preferences.schoolUrl + "/medico/Triaje/ListarPorFamilia"
                // The request runs on the io scheduler and its result is observed on the main
                // thread, so the callback can update views directly.
                val triageObservable = ApiClient.getLinkService(context)
                    .listTriage(url, StudentCycleHeader(preferences.schoolYear, idAlu, preferences.idPerEnc, preferences.token))
                    .concatMap(ResponseMapper3.wcStatusResult)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread())
                val triageCallback = ListResultCallback(fragment, 1)
                triageObservable.subscribe(triageCallback)
                // Stored after subscribing so that onDestroyView can dispose the request while it
                // is still in flight.
                fragment.triageSubscription = triageCallback
            }
            else{
                fragment.binding.resumeObserver.visibility = View.GONE
            }

            // Attentions
            val context = fragment.hostActivity
            val idAlu = fragment.selectedChild.idAlu
            val preferences = UserPreferences(context)
            // Unlike the triage request, this one goes through a ReportApi2 service created from
            // the Retrofit instance of ApiClient.getInstance, with the same io and main-thread
            // scheduling.
            val observable = ApiClient
                .getInstance(context, 300)
                .retrofit.create(ReportApi2::class.java)
                .listAttentions(preferences.schoolUrl + "/medico/historiaclinica/atencionporalumno_listar", ChatHeader3(preferences.idPerEnc, preferences.token, preferences.schoolYear, idAlu))
                .concatMap(ResponseMapper2(20))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
            // Kind 0 sets this callback apart from the triage one (kind 1) created above.
            val callback = ListResultCallback(fragment, 0)
            observable.subscribe(callback)
            fragment.subscription = callback
        }
    }

    override fun onDestroyView() {
        // The stored requests are disposed before the view goes away, so their results are not delivered
        // to a destroyed binding.
        subscription?.apply {
            // The isDisposed check avoids disposing a callback a second time.
            if (!isDisposed()) dispose()
        }
        triageSubscription?.apply {
            if (!isDisposed()) dispose()
        }
        // super runs last, after both requests have been disposed.
        super.onDestroyView()
    }
}
