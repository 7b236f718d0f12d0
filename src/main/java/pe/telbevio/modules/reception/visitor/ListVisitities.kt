/*
 * Lists visitors in a shimmer-loading recycler view with a search box, and acts as the NotesView
 * that a CounterController reports to. onCreate checks the required views, wraps them in an
 * ActivityRef, creates the controller with this activity as its view, and styles the search field.
 * It then attaches the adapter and the click, query and post callbacks. loadVisitors builds a
 * request header from the query text and stored user preferences, fetches from the school base URL
 * on the io scheduler, and subscribes a ModeObserver on the main thread. showCourse receives a
 * page of results and either replaces or extends the shared visitors list.
 */
package pe.telbevio.modules.reception.visitor

import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import views.ViewLookup
import app.dispatch2.TaskDispatcher
import com.todkars.shimmer.ShimmerRecyclerView
import app.ui4.CommonUtils
import app.ui.compat.HostActivity
import app.notes.ui.CounterController
import app.notes.ui.ModeObserver
import app.notes.ui.NotesView
import app.notes.ui.ResponseMapper
import app.ui.click.ClickHandler
import io.reactivex.rxjava3.core.Observable
import app.visitor.listeners.MultiTypeAdapter
import app.core3.ApiClient
import pe.telbevio.modules.http.header.PageTextHeader
import queries.EmojisChangeListener
import schedulers.SchedulerProvider
import dispatch.DispatchRunnable
import views.ActivityRef
import app.visiting.CounterPersonBase
import app.visiting.CounterVisitingBase

class ListVisitities : HostActivity(), NotesView {
    private lateinit var controller: CounterController
    private lateinit var adapter: MultiTypeAdapter
    /**
     * Wherever its first, second and third members are used, they are cast to CardView,
     * ShimmerRecyclerView and SearchView.
     */
    lateinit var binding: ActivityRef
    private lateinit var searchText: EditText
    /**
     * This same list object is handed to the adapter in onCreate. showCourse changes it in place
     * and then notifies the adapter.
     */
    private lateinit var visitors: ArrayList<Any>

    override fun showItems(items: ArrayList<*>) {

    }

    override fun showCourse(items: CounterVisitingBase) {
        // Page 1 or lower replaces the whole list, and later pages append to it. For example,
        // pagAct 2 adds its items after those of page 1, while pagAct 0 or 1 clears the list
        // first.
        if(items.pagAct<=1){
            visitors.clear()
            visitors.addAll(items.list)
        }else{
            visitors.addAll(items.list)
        }
        adapter.notifyDataSetChanged()
        // Hides the loading shimmer that loadVisitors shows before each request.
        if((binding.second as ShimmerRecyclerView).isShimmerShowing()){
            (binding.second as ShimmerRecyclerView).hideShimmer()
        }
    }

    override fun setLoading(loading: Boolean) {


    }

    override fun setRefreshing2(loading: Boolean) {
    }

    override fun showNotes(items: ArrayList<*>) {
    }

    override fun showSummary(items: CounterPersonBase) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558504, null, false)
        // id tracks the view being looked up, so the exception at the end names the first view
        // that is missing.
        var id = 2131362023
        val view1 = ViewLookup.findChildViewById(view, 2131362023) as CardView?
        if (view1 != null) {
            id = 2131363057
            val view2 = ViewLookup.findChildViewById(view, 2131363057) as ShimmerRecyclerView?
            if (view2 != null) {
                val layout = view as ConstraintLayout
                id = 2131363481
                // This LinearLayout only has to exist; it is not stored anywhere.
                if (ViewLookup.findChildViewById(view, 2131363481) as LinearLayout? != null) {
                    id = 2131363829
                    val view3 = ViewLookup.findChildViewById(view, 2131363829) as SearchView?
                    if (view3 != null) {
                        binding = ActivityRef(layout, view1, view2, view3, 21)
                        setContentView(binding.root as ConstraintLayout)
                        val context = (binding.root as ConstraintLayout).context
                        val counterController = CounterController()
                        // The controller needs this context and view. loadVisitors later reads
                        // both the controller and its context, so it must not run before this
                        // point.
                        counterController.context = context
                        counterController.view = this
                        controller = counterController


                        searchText = (binding.third as SearchView).findViewById(androidx.appcompat.R.id.search_src_text)
                        // The hint is set as small HTML text. The text color and the close-icon
                        // color come from two color resources.
                        searchText.hint = Html.fromHtml("<small>Buscar por nombre o código</small>")
                        val typedValueText = getColor(2131100546)
                        val typedValueImg = getColor(2131100547)

                        searchText.setTextColor(typedValueText)
                        searchText.textSize = 14f
                        val closeButton = (binding.third as SearchView).findViewById<View>(androidx.appcompat.R.id.search_close_btn) as ImageView
                        // mutate() gives the close icon its own drawable state, so the color
                        // filter does not spread to other users of the same drawable.
                        closeButton.drawable.mutate().setColorFilter(typedValueImg, PorterDuff.Mode.SRC_IN)

                        (binding.third as SearchView).setOnQueryTextListener(
                            EmojisChangeListener(this, 6))


                        visitors = ArrayList<Any>()
                        adapter = MultiTypeAdapter(visitors, TaskDispatcher(this, 5), 0)
                        (binding.second as ShimmerRecyclerView).setAdapter(adapter)
                        (binding.second as ShimmerRecyclerView).setLayoutManager(LinearLayoutManager((binding.root as ConstraintLayout).context))
                        (binding.first as CardView).setOnClickListener(ClickHandler(this, 22))
                        (binding.root as ConstraintLayout).post(DispatchRunnable(this, 12))
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun showList(items: ArrayList<*>) {
    }

    override fun showMessage(text: String) {
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Cargar la lista de visitantes
         */
        fun loadVisitors(visitities: ListVisitities, s: String) {
            // Shows the shimmer unless it is already showing. showCourse hides it again when
            // results arrive.
            if (!(visitities.binding.second as ShimmerRecyclerView).isShimmerShowing()) {
                (visitities.binding.second as ShimmerRecyclerView).showShimmer()
            }
            val controller = visitities.controller
            val context = controller.context
            val pref: SharedPreferences? = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
            // A missing preference file or missing values become empty strings, so the header is
            // still built, with idPeople and token left empty.
            val idPeople = pref?.getString("idPeople", "") ?: ""
            val token = pref?.getString("token", "") ?: ""
            val header = PageTextHeader(s, idPeople, token)
            val repository = ApiClient.getProfileService(context)
            // The base URL comes from urlSchool, trimmed by CommonUtils, and uses a fixed default
            // when the preference file or the value is missing. Values of one character or fewer
            // also give the default. A slash is appended when the helper reports that the value
            // does not end in one.
            val schoolUrl = pref?.let {
                if (it.getString("urlSchool", "https://google.com/") != null) CommonUtils.getTrimmedPref(it, "urlSchool", "https://google.com/") else "https://google.com/"
            }?.let {
                if (it.length > 1) if (!CommonUtils.endsWithIgnoreCase(it, 1, "/")) it + "/" else it else "https://google.com/"
            } ?: "https://google.com/"
            // The response is passed through ResponseMapper.unwrapReception and cast to
            // CounterVisitingBase. The request runs on the io scheduler, and the results are
            // observed on the main thread by a ModeObserver bound to the controller.
            val observable: Observable<CounterVisitingBase> = repository.fetchStudentRecords("$schoolUrl/Counter/Listar_Persona_Visita", header).concatMap(ResponseMapper.unwrapReception) as Observable<CounterVisitingBase>
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(ModeObserver(controller, 2))
        }
    }

}
