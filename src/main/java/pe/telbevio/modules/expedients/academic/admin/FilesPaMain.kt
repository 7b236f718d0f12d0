/*
 * Lists one student's academic expedient entries page by page and opens the edit screen for a
 * chosen entry. `onCreate` checks the required views, builds the binding, and creates a
 * `MessageHandler` that holds the context and user preferences. It then reads the student and
 * cycle ids from the intent, binds the list to the adapter, and attaches the refresh and click
 * listeners. `loadPage` reads that handler, the preferences and `pageResponse` to decide whether
 * to request a page, then sends the request on a background scheduler and delivers the result to
 * the observer on the main thread. `openExpedient` forwards the same ids and name to
 * `FilesPaEdit`.
 */
package pe.telbevio.modules.expedients.academic.admin

import academic.AcademicExpedientBase
import academic.AcademicExpedientItem
import app.visitor.listeners.MultiTypeAdapter
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.NotificationApi
import app.response.AdminStudentBinding
import app.calendar2.EmojiCallbackHolder
import app.enrollment.BarcodeHandler
import app.ui.click.ClickHandler
import com.google.android.material.appbar.AppBarLayout
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import functions.StaticFunctions
import app.dispatch3.MessageHandler
import app.helper.AppHelper
import app.cas.students.CallbackDispatcher
import app.attendance.SwitchObserver
import pe.telbevio.modules.http.header.PagedSearchHeader
import schedulers.SchedulerPool
import dispatch.DispatchRunnable
import schedulers.SchedulerProvider
import views.ViewFinder

@Suppress("DEPRECATION")
class FilesPaMain : BaseActivity() {

    @JvmField
    var apiClient: MessageHandler? = null
    lateinit var binding: AdminStudentBinding
    @JvmField
    var pageResponse: AcademicExpedientBase? = null
    /**
     * Created once in `onCreate` and given to the adapter; `loadPage` empties it when page 1 is
     * requested.
     */
    lateinit var dataAcademicExpedient: ArrayList<AcademicExpedientItem>

    @JvmField
    var adapter: MultiTypeAdapter? = null
    lateinit var mProgress: ProgressDialog
    @JvmField
    var currentPage: Int = initialPage + 1

    // Parámetros recibidos
    @JvmField
    var studentCycleId: String = ""
    @JvmField
    var cycleId: String = ""
    @JvmField
    var studentName: String = ""

    companion object {
        const val initialPage: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated detached, just like the root view on the edit screen; it is attached by
        // `setContentView` below.
        val view = layoutInflater.inflate(2131558479, null, false)
        // Todas las vistas del layout son obligatorias; se informa la primera que falte.
        val missingId: Int? = run {
            if ((ViewFinder.findChildViewById(view, 2131361909) as AppBarLayout?) == null) return@run 2131361909
            val backButton = (ViewFinder.findChildViewById(view, 2131362075) as CardView?) ?: return@run 2131362075
            if ((ViewFinder.findChildViewById(view, 2131363040) as LinearLayout?) == null) return@run 2131363040
            val recyclerView = (ViewFinder.findChildViewById(view, 2131363057) as ShimmerRecyclerView?) ?: return@run 2131363057
            if ((ViewFinder.findChildViewById(view, 2131363097) as ImageView?) == null) return@run 2131363097
            val refreshLayout = (ViewFinder.findChildViewById(view, 2131363732) as SwipyRefreshLayout?) ?: return@run 2131363732
            val messageText = (ViewFinder.findChildViewById(view, 2131363991) as TextView?) ?: return@run 2131363991
            val titleText = (ViewFinder.findChildViewById(view, 2131364113) as TextView?) ?: return@run 2131364113
            val toolbar = (ViewFinder.findChildViewById(view, 2131364144) as Toolbar?) ?: return@run 2131364144
            binding = AdminStudentBinding(
                view as RelativeLayout, backButton, recyclerView, refreshLayout, messageText, titleText, toolbar
            )
            null
        }
        if (missingId != null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        setContentView(view as RelativeLayout)
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        (binding.root as RelativeLayout).context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        // `mProgress` is `lateinit` and `loadPage` shows it, so `loadPage` must not run before
        // this line.
        mProgress = AppHelper.createProgressDialog(this)
        val ctx: Context = (binding.root as RelativeLayout).context
        // `loadPage` later reads this context and these preferences back from the handler to build
        // the request.
        apiClient = MessageHandler(29, false).also {
            it.context = ctx
            it.userPreference = UserPreferences(ctx)
        }
        // Toolbar title
        (binding.titleToolbar as TextView).text = "Expediente académico."

        // Recibir parámetros
        studentCycleId = intent.getStringExtra("idAluCicLec") ?: ""
        cycleId = intent.getStringExtra("idCicLec") ?: ""
        studentName = intent.getStringExtra("name") ?: ""
        (binding.standardMessageTextView as TextView).text = studentName

        // RecyclerView + adapter
        dataAcademicExpedient = ArrayList()
        adapter = MultiTypeAdapter(dataAcademicExpedient, EmojiCallbackHolder(this, 11), 6)
        (binding.scheduleRecyclerview as ShimmerRecyclerView).adapter = adapter
        (binding.scheduleRecyclerview as ShimmerRecyclerView).layoutManager =
            LinearLayoutManager((binding.root as RelativeLayout).context)

        // Refresh y clic
        (binding.swipeRefreshLayout as SwipyRefreshLayout).setOnRefreshListener(CallbackDispatcher(this, 25))
        (binding.swipeRefreshLayout as SwipyRefreshLayout).post(DispatchRunnable(this, 18))
        (binding.backButton as CardView).setOnClickListener(ClickHandler(this, 24))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    fun loadPage(page: Int) {
        // Page 1 means a fresh load, so earlier entries are dropped; any other page keeps the
        // entries already in the list.
        if (page == 1) dataAcademicExpedient.clear()

        // With `pageResponse` null, `totalPag` is 1, so page 1 loads but page 2 only stops the
        // refresh spinner. With `totPag` equal to 3, page 4 is rejected in the same way.
        val totalPag = pageResponse?.totPag ?: 1
        if (totalPag < page) {
            (binding.swipeRefreshLayout as SwipyRefreshLayout).isRefreshing = false
            return
        }

        // Checking `isShowing` first means calls made while a load is in progress do not stack
        // dialogs.
        if (!mProgress.isShowing) mProgress.show()
        currentPage = page

        apiClient?.let { client ->
            val callback = BarcodeHandler(this, 12)
            // These preferences supply the base URL, the school year id and the token for the
            // request.
            val prefs = client.userPreference as UserPreferences

            // The endpoint is the preferences' base URL plus a fixed path, and the header carries
            // the page, both cycle ids, the school year and the token.
            ApiClient.getInstance(client.context as Context, 300L).retrofit.create(NotificationApi::class.java)
                .listAcademicExpedient(
                    prefs.baseUrl + "/Alumnos/ExpedienteAcademicoMobile/Listar",
                    PagedSearchHeader(page, cycleId, studentCycleId, prefs.idSchoolYear, prefs.token)
                )
                .concatMap(StaticFunctions.responseMapper)
                .subscribeOn(SchedulerPool.background)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(SwitchObserver(callback, 19))
        }
    }

    /**
     * A null document sends an empty `id`; the student and cycle ids and the name are passed on
     * exactly as they were received.
     */
    fun openExpedient(document: AcademicExpedientItem?) {
        val ctx: Context = (binding.root as RelativeLayout).context
        val intent = Intent(ctx, FilesPaEdit::class.java).apply {
            putExtra("id", document?.idExpAca ?: "")
            putExtra("idAluCicLec", studentCycleId)
            putExtra("idCicLec", cycleId)
            putExtra("name", studentName)

        }
        startActivity(intent)
    }
}
