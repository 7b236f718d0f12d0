/*
 * Shows a screen of courses with a grade spinner, loading them from the API when it opens.
 * onCreate inflates the layout, fails fast if any required child view is missing, builds the
 * binding from the found views, and then sets up the toolbar, school icon, progress dialog and
 * session. It reads the section and grade ids from the intent, attaches the course and grade
 * adapters, and ends by calling fetchCourses. fetchCourses reads progressDialog and session, so it
 * must only run after onCreate has set them.
 */
package pe.telbevio.modules.comment.tutProf

import app.library.MultiViewAdapter
import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClient
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import bindings.CommentBinding
import callbacks.ModuleAccessCallback
import app.ui.click.ClickHandler
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.database.AcademicConstants
import app.dispatch2.TaskDispatcher
import app.auth.MultiHandler
import app.adapter3.ItemListAdapter
import pe.telbevio.R
import app.dispatch.SpinnerSelectListener
import app.helper.AppHelper
import views.ViewFinder

class CommentCourses : BaseActivity() {
    /**
     * Assigned in onCreate only after every required view is found, so any earlier access throws.
     */
    lateinit var binding: CommentBinding
    
    lateinit var progressDialog: ProgressDialog
    lateinit var session: UserPreferences

    /**
     * Created empty in onCreate and handed to courseAdapter.
     */
    lateinit var courseList: ArrayList<Any>
    lateinit var courseAdapter: MultiViewAdapter

    // Lista de grados
    lateinit var gradeAdapter: ItemListAdapter
    /**
     * Created empty in onCreate and handed to the spinner's gradeAdapter.
     */
    lateinit var gradeList: ArrayList<Any>

    var selectedPosition: Int = 0

    /**
     * Both ids default to empty and keep that value when the intent lacks the matching extra.
     */
    var gradeId: String = ""
    var sectionId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root is returned detached and is set as the content view
        // below.
        val view = layoutInflater.inflate(2131558454, null, false)

        // Falla si el layout no contiene una vista requerida
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Some lookups discard their result and only check that the view exists; a missing view
        // throws with its resource name.
        ViewFinder.findChildViewById(view, 2131361909) as AppBarLayout? ?: missingView(2131361909)
        val card = ViewFinder.findChildViewById(view, 2131362004) as CardView? ?: missingView(2131362004)
        ViewFinder.findChildViewById(view, 2131362790) as ImageView? ?: missingView(2131362790)
        ViewFinder.findChildViewById(view, 2131363040) as LinearLayout? ?: missingView(2131363040)
        val recycler = ViewFinder.findChildViewById(view, 2131363072) as ShimmerRecyclerView?
            ?: missingView(2131363072)
        val icon = ViewFinder.findChildViewById(view, 2131363097) as ImageView? ?: missingView(2131363097)
        val footer = ViewFinder.findChildViewById(view, 2131363484) as CardView? ?: missingView(2131363484)
        ViewFinder.findChildViewById(view, 2131363553) as LinearLayout? ?: missingView(2131363553)
        ViewFinder.findChildViewById(view, 2131363991) as TextView? ?: missingView(2131363991)
        val title = ViewFinder.findChildViewById(view, 2131364113) as TextView? ?: missingView(2131364113)
        val toolbar = ViewFinder.findChildViewById(view, 2131364144) as Toolbar? ?: missingView(2131364144)
        val spinner = ViewFinder.findChildViewById(view, 2131364194) as AppCompatSpinner?
            ?: missingView(2131364194)

        // A root that is not a RelativeLayout throws ClassCastException here.
        val layout = view as RelativeLayout
        binding = CommentBinding(layout, card, recycler, icon, footer, title, toolbar, spinner, 5)
        setContentView(layout)
        // This must come before supportActionBar is read, or that read yields null and no up
        // button is enabled.
        setSupportActionBar(binding.toolbar as Toolbar)

        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true) // Habilita botón atrás
        }

        AppHelper.loadSchoolIcon(binding.icon as ImageView, this)

        progressDialog = AppHelper.createProgressDialog(this)
        session = UserPreferences((binding.root as RelativeLayout).context)

        (binding.title as TextView).text = ""

        val menuIds = AcademicConstants.menuIds
        val schoolId = session.idSchoolEnc
        // Starts the module access check for the session's school; the outcome goes to the
        // callback, not to this method.
        ViewFinder.loadModuleAccess((binding.root as RelativeLayout).context, schoolId, "PRO021", ModuleAccessCallback(this, 2))

        (binding.footer as CardView).setVisibility(android.view.View.GONE)

        // A missing extra becomes an empty string rather than null.
        sectionId = intent.getStringExtra("idSec") ?: ""
        gradeId = intent.getStringExtra("idGrad") ?: ""

        courseList = ArrayList()
        courseAdapter = MultiViewAdapter(courseList, TaskDispatcher(this, 1), 28)
        (binding.recycler as ShimmerRecyclerView).setAdapter(courseAdapter)
        (binding.recycler as ShimmerRecyclerView).setLayoutManager(LinearLayoutManager((binding.root as RelativeLayout).context))

        (binding.card as CardView).setOnClickListener(ClickHandler(this, 20))

        // Spinner de grados
        gradeList = ArrayList()
        gradeAdapter = ItemListAdapter(7, gradeList)
        (binding.spinner as AppCompatSpinner).setAdapter(gradeAdapter)
        (binding.spinner as AppCompatSpinner).setOnItemSelectedListener(SpinnerSelectListener(this, 9))

        // The first load runs with isRefresh set to true.
        fetchCourses(true)
    }

    /**
     * Queues the courses request and shows the progress dialog until it is handled; isRefresh goes
     * both to the request and to its handler.
     */
    fun fetchCourses(isRefresh: Boolean) {
        // The guard avoids calling show on a dialog that is already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show()
        }
        val peopleId = session.idPerEnc
        val role = session.role
        // A session role of "_PROFESOR" sends the user's own id; any other role, including null,
        // sends "0".
        val id = if (role == "_PROFESOR") peopleId else "0"

        val request = ApiClient.commentCoursesRequest(MultiHandler(isRefresh, this), applicationContext, id, isRefresh)
        // The request runs through the shared CallbackHandler instance, and MultiHandler receives
        // its result.
        CallbackHandler.getInstance((binding.root as RelativeLayout).context).addRequest(request)
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        // home_menu is inflated before super decides whether the panel is shown.
        menuInflater.inflate(R.menu.home_menu, menu)
        return super.onCreatePanelMenu(featureId, menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is routed through the back dispatcher, and false is returned afterward.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    companion object {
        /**
         * JvmField exposes NO_FLAGS to Java as a static field, not through a getter.
         */
        @JvmField
        val NO_FLAGS: Int = 0
    }
}
