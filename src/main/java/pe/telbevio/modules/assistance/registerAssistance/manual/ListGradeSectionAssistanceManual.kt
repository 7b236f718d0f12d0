/*
 * Lets the user browse grade sections for manual attendance or search enrolled students by name or
 * code. onCreate inflates the layout, builds ActivityManualBinding from required children, and
 * wires two lists: grade sections through MultiModeAdapter, and search results through
 * MultiViewAdapter, which is given the students list. It then styles the search field and runs an
 * empty search. searchStudents is the hub. An empty query shows the grade list and queues a
 * grade-section request, while any other text shows the student list and subscribes to an
 * enrolled-student lookup. Results return through callback objects built with this activity and a
 * selector number.
 */
package pe.telbevio.modules.assistance.registerAssistance.manual

import app.adapters.FragmentState
import app.adapters.ResponseMapper
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.SwitchObserver
import listeners.BarcodeSink
import cache.CacheStrategyHolder
import app.calendar.MultiModeAdapter
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import databinding.ActivityManualBinding
import app.dispatch3.CallbackDispatcher
import app.helper.AppHelper
import app.library.MultiViewAdapter
import pe.telbevio.modules.http.header.FilterStudentHeader
import requests.GradeRequests
import schedulers.SchedulerProvider
import search.SearchQueryListener
import urls.UrlBuilder
import app.util4.AppUtils
import views.ViewLookup

class ListGradeSectionAssistanceManual : BaseActivity() {
    lateinit var binding: ActivityManualBinding
    lateinit var session: UserPreferences
    lateinit var adapterGrade: MultiModeAdapter
    lateinit var adapterStudent: MultiViewAdapter
    lateinit var searchEditText: EditText
    /**
     * Given to adapterStudent at creation; searchStudents empties it and notifies the adapter at
     * the start of every query.
     */
    val students = ArrayList<Any>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558502, null, false)

        // Reports the first required view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ViewLookup.findChildViewById(view, 2131361909) as AppBarLayout? ?: missingView(2131361909)
        val subtitle = ViewLookup.findChildViewById(view, 2131362419) as TextView? ?: missingView(2131362419)
        val gradeList = ViewLookup.findChildViewById(view, 2131362723) as ShimmerRecyclerView?
            ?: missingView(2131362723)
        val contentLayout = ViewLookup.findChildViewById(view, 2131362916) as LinearLayout?
            ?: missingView(2131362916)
        ViewLookup.findChildViewById(view, 2131363040) as LinearLayout? ?: missingView(2131363040)
        val studentList = ViewLookup.findChildViewById(view, 2131363083) as ShimmerRecyclerView?
            ?: missingView(2131363083)
        val loadingImage = ViewLookup.findChildViewById(view, 2131363087) as ImageView?
            ?: missingView(2131363087)
        val schoolIcon = ViewLookup.findChildViewById(view, 2131363097) as ImageView?
            ?: missingView(2131363097)
        ViewLookup.findChildViewById(view, 2131363582) as CardView? ?: missingView(2131363582)
        val searchView = ViewLookup.findChildViewById(view, 2131363829) as SearchView?
            ?: missingView(2131363829)
        val titleText = ViewLookup.findChildViewById(view, 2131364113) as TextView? ?: missingView(2131364113)
        val toolbar = ViewLookup.findChildViewById(view, 2131364144) as Toolbar? ?: missingView(2131364144)
        // The cast runs after all lookups and throws ClassCastException if the layout root is not
        // a RelativeLayout.
        val root = view as RelativeLayout
        binding = ActivityManualBinding(
            root, subtitle, gradeList, contentLayout, studentList, loadingImage,
            schoolIcon, searchView, titleText, toolbar
        )
        setContentView(binding.root)
        AppHelper.loadSchoolIcon(binding.schoolIcon, this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        intent.getStringExtra("date")


        // session and adapterStudent must be set before the searchStudents call at the end of
        // onCreate, because that call reads session and notifies adapterStudent; touching a
        // lateinit property earlier throws UninitializedPropertyAccessException.
        session = UserPreferences(applicationContext)
        adapterStudent = MultiViewAdapter(
            students, CallbackDispatcher(this,
                4)
        )

        binding.studentList.adapter = adapterStudent
        binding.studentList.layoutManager = LinearLayoutManager(binding.root.context)

        binding.titleText.text = "Registro de asistencia manual"
        binding.subtitle.visibility = View.GONE

        adapterGrade =
            MultiModeAdapter(
                this,
                "ASSISTANCE_MANUAL"
            )
        binding.gradeList.layoutManager = LinearLayoutManager(
            applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.gradeList.adapter = adapterGrade
        // R here is the appcompat R, so this is the EditText that SearchView holds internally. Its
        // hint and text styling can only be set through this reference.
        searchEditText = binding.searchView.findViewById(R.id.search_src_text)


        searchEditText.hint =
            Html.fromHtml("<small>Buscar por nombre o c\u00f3digo</small>")



        val color = AppUtils.resolveViewColor(binding.root, R.attr.mainTextPrimary)
        val colorHint = AppUtils.resolveViewColor(binding.root, R.attr.mainTextSecondary)

        searchEditText.setTextColor(color)
        searchEditText.setHintTextColor(colorHint)
        searchEditText.textSize = 14f



        val searchIcon = binding.searchView.findViewById<ImageView>(R.id.search_mag_icon)


        // mutate() gives this icon its own drawable state, so the colour filter does not tint
        // other drawables that share the same source.
        val drawable = searchIcon.drawable.mutate()
        drawable.setColorFilter(colorHint, PorterDuff.Mode.SRC_IN)


        val callback = SearchQueryListener(this,
            5
        )
        // Query text changes are handed to SearchQueryListener, constructed with this activity and
        // selector 5.
        binding.searchView.setOnQueryTextListener(callback)


        // The initial empty query shows the grade-section list instead of student results.
        searchStudents("")

        // The animated GIF in loadingImage is what setLoadingVisible reveals during a student
        // search.
        val requestBuilder = Glide
            .with(binding.root.context)
            .asGif()
            .centerInside()
            .diskCacheStrategy(
                CacheStrategyHolder.strategy)
            .load(pe.telbevio.R.drawable.ic_guardian_main)
        requestBuilder.into(
            binding.loadingImage)


        // The back callback is tied to this activity's lifecycle and is removed automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this,
            FragmentState(this, 0))
    }
    /**
     * The toolbar's up arrow goes through the dispatcher, so the registered back callback handles
     * it just as it handles the system back action.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }


    fun searchStudents(name: String) {

        // Clearing and notifying before the branch means results from an earlier query are never
        // shown while a new one loads.
        students.clear()
        adapterStudent.notifyDataSetChanged()
        if (name.isEmpty()) {
            binding.gradeList.visibility = View.VISIBLE
            binding.studentList.visibility = View.GONE
            // Shimmer starts only if it is not already running, so repeated empty queries do not
            // restart it.
            if (!binding.gradeList.isShimmerShowing) {
                (binding.gradeList as ShimmerRecyclerView).showShimmer()
            }
            // Role stays "0" unless the session role is exactly "_PROFESOR". In that case idPerEnc
            // is sent, e.g. role "_PROFESOR" with idPerEnc "57" sends "57".
            val idPerEnc = session.idPerEnc
            var role = "0"

            if (session.role == "_PROFESOR") {
                role = idPerEnc
            }

            val call =
                GradeRequests.listGradeSections(
                    BarcodeSink(
                        this,
                        4
                    ), applicationContext, role, false)
            // The call is queued with the shared CallbackHandler and is not executed here.
            CallbackHandler.getInstance(this).addRequest(call)
        } else {
            binding.gradeList.visibility = View.GONE
            binding.studentList.visibility = View.VISIBLE

            // A fresh UserPreferences instance is read here; the session field is not used for
            // this request.
            val prefs = UserPreferences(applicationContext)

            // The endpoint path is joined onto the school's base URL stored in preferences.
            val url: String =
                UrlBuilder.join(
                    prefs.schoolUrl,
                    "/GenericoMobile/AlumnoCicloLectivoMatriculadoListarCombo"
                )
            // The header carries the school year, the raw query text, idPerEnc and the auth token.
            val header: FilterStudentHeader =
                FilterStudentHeader(
                    prefs.idSchoolYear,
                    name,
                    prefs.idPerEnc,
                    prefs.token
                )

            Log.d("header",header.toString())


            // The loading image is shown before subscribing; this method does not hide it again.
            setLoadingVisible(true)

             // The response passes through ResponseMapper via concatMap, so mapped results stay in
             // order. subscribeOn moves the request onto the provider's scheduler, and with no
             // observeOn, SwitchObserver receives events on whichever thread emits them.
             ApiClient.getAuthService(applicationContext)
                .listEnrolledStudents( url, header)
                .concatMap(ResponseMapper.INSTANCE)
                .subscribeOn(SchedulerProvider.scheduler())
                .subscribe(SwitchObserver(this, 2))
        }
    }
    /**
     * GONE hides the loading image and also removes the space it takes in the layout.
     */
    fun setLoadingVisible(loadingVisible: Boolean) {
        binding.loadingImage.visibility = if (loadingVisible) View.VISIBLE else View.GONE
    }
}
