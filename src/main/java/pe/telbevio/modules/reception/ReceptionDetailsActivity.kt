/*
 * Shows the details of one reception record, identified by the intent's "id" string. onCreate
 * builds an ActivityCommentBinding from the inflated layout and wires a CounterController with
 * this activity as its NotesView. It then shows a progress dialog and starts a DispatchRunnable on
 * a new thread. loadReception shows the dialog again and asks the controller to loadCounters for
 * an id. Of the NotesView callbacks, only showItems and showMessage change the screen: showItems
 * renders the first ReceptionItem as styled HTML and fills the text fields, and showMessage hides
 * the loading UI and reports a message.
 */
package pe.telbevio.modules.reception

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import java.util.Locale
import app.core3.BaseActivity
import app.notes.ui.CounterController
import app.notes.ui.NotesView
import app.visiting.CounterPersonBase
import app.visiting.CounterVisitingBase
import app.visiting.ReceptionItem
import app.helper.AppHelper
import app.task.DispatchRunnable
import app.sort.SystemData
import progress.ProgressHelper
import comments.ActivityCommentBinding
import pe.telbevio.tools.WebViewDef
import format.DateFormatter
import views.ViewFinder
import pe.telbevio.R

class ReceptionDetailsActivity : BaseActivity(), NotesView {

    /**
     * Shown while a load is pending and dismissed by showMessage or at the end of showItems; it
     * must be assigned in onCreate before any of these run.
     */
    lateinit var loading: ProgressDialog
    /**
     * Created in onCreate, and its context and view are set before the first load is started.
     */
    lateinit var controller: CounterController
    lateinit var binding: ActivityCommentBinding
    lateinit var progressBar: ProgressHelper

    /** The device facts sent when a reception item is marked read (set before loading). */
    lateinit var systemData: SystemData

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558458, null, false)
        // Look up the required views; the id of the first missing one is reported
        var id = 0
        // id is set before each lookup, so a null result makes the exception name the first
        // missing view. The AppBarLayout, the LinearLayout and the CardView are only checked for
        // presence; the other ten views go into the binding.
        binding = run inflate@{
            id = 2131361909
            if ((ViewFinder.findChildViewById(view, id) as AppBarLayout?) == null) return@inflate null
            id = 2131362394
            val createdByView = ViewFinder.findChildViewById(view, id) as TextView? ?: return@inflate null
            id = 2131362419
            val dateView = ViewFinder.findChildViewById(view, id) as TextView? ?: return@inflate null
            id = 2131363040
            if ((ViewFinder.findChildViewById(view, id) as LinearLayout?) == null) return@inflate null
            id = 2131363097
            val iconView = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@inflate null
            id = 2131363121
            val companyView = ViewFinder.findChildViewById(view, id) as TextView? ?: return@inflate null
            id = 2131363481
            val loadingLayout = ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@inflate null
            id = 2131363526
            if ((ViewFinder.findChildViewById(view, id) as CardView?) == null) return@inflate null
            id = 2131363732
            val swipeRefresh = ViewFinder.findChildViewById(view, id) as SwipeRefreshLayout? ?: return@inflate null
            id = 2131363992
            val asuView = ViewFinder.findChildViewById(view, id) as TextView? ?: return@inflate null
            id = 2131364113
            val titleView = ViewFinder.findChildViewById(view, id) as TextView? ?: return@inflate null
            id = 2131364144
            val toolbar = ViewFinder.findChildViewById(view, id) as Toolbar? ?: return@inflate null
            id = 2131364194
            val tipView = ViewFinder.findChildViewById(view, id) as TextView? ?: return@inflate null
            id = 2131364258
            val webView = ViewFinder.findChildViewById(view, id) as WebViewDef? ?: return@inflate null
            ActivityCommentBinding(
                view as ConstraintLayout, createdByView, dateView, iconView, companyView,
                loadingLayout, swipeRefresh, asuView, titleView, toolbar, tipView, webView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Get additional parameters from the Intent
        val recId = intent.getStringExtra("id") ?: ""

        // Set title to activity bar
        binding.titleView.text = "Detalles de recepción"

        // The context and view are assigned right after construction, before the thread below or
        // loadReception can use the controller.
        controller = CounterController()
        controller.context = binding.root.context
        controller.view = this

        // Must run before the isShowing check below, because loading is lateinit and reading it
        // earlier throws.
        loading = AppHelper.createProgressDialog(this)
        AppHelper.loadSchoolIcon(binding.iconView, this)

        // The refresh listener is a SystemData built from this activity and the record id.
        binding.swipeRefresh.setOnRefreshListener(SystemData(24, this, recId))

        // The isShowing guard, also used in loadReception, keeps show from being called on a
        // dialog that is already visible.
        if (!loading.isShowing) {
            loading.show()
        }

        // Start loading on a new thread
        Thread(DispatchRunnable(28, this, recId)).start()
    }

    /**
     * Shows the dialog if it is not already up, then hands the id to the controller; the dialog is
     * dismissed later by showMessage or showItems.
     */
    fun loadReception(recId: String) {
        // Show loading dialog
        if (!loading.isShowing) {
            loading.show()
        }
        // Request the reception from the controller
        controller.loadCounters(recId)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    override fun setRefreshing2(refreshing: Boolean) {
    }

    override fun showList(items: ArrayList<*>) {
    }

    override fun showNotes(items: ArrayList<*>) {
    }

    override fun showCourse(items: CounterVisitingBase) {
    }

    /**
     * The layout is hidden and the dialog dismissed first, so a null or empty detail only clears
     * the loading state. "_UPDATE" makes the layout visible again without a message, and any other
     * text appears as a snackbar on the root.
     */
    override fun showMessage(detail: String?) {
        binding.loadingLayout.visibility = View.GONE
        if (loading.isShowing) {
            loading.dismiss()
        }
        if (detail != null && detail.isNotEmpty()) {
            if (detail == "_UPDATE") {
                binding.loadingLayout.visibility = View.VISIBLE
            } else {
                binding.loadingLayout.visibility = View.GONE
                val layout: ConstraintLayout = binding.root as ConstraintLayout
                showSnackbar(layout, detail)
            }
        }
    }

    override fun showSummary(items: CounterPersonBase) {
    }

    override fun showItems(list: ArrayList<*>) {
        // Update view
        binding.loadingLayout.visibility = View.VISIBLE

        // These WebView settings are applied on every showItems call, before any HTML is loaded.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY;
        binding.webView.isHorizontalScrollBarEnabled = true;
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.defaultTextEncodingName =
            "utf-8" // Set Encoding.

        // For an empty list only the settings, the transparent background and the dialog dismissal
        // run, so the text fields keep their earlier values.
        if (list.isNotEmpty()) {
            // Only the first element is used, and the cast throws ClassCastException if that
            // element is not a ReceptionItem.
            val reception = list[0] as ReceptionItem
            // Read text color from resource and convert it to hex color
            val context: Context = binding.root.context
            val value = TypedValue()
            // Resolves the theme's colorBody attribute to a resource id, then converts it to a hex
            // ARGB string that goes into the CSS color rule, so the HTML text follows the current
            // theme.
            context.theme.resolveAttribute(R.attr.colorBody, value, true)
            val colorId = value.resourceId
            val textColor = AppHelper.toArgbHex(context, colorId)
            // Style the HTML page
            val content =
                "<html><head><meta charset=\"utf-8\"> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>*{color:" + textColor +
                        "}img{display: inline;height: auto !important;max-width: 100% !important;}table{" +
                        "height: auto !important;max-width: 100% !important;display: inline-block; overflow: auto;}td,th {" +
                        "width: initial !important;}html {padding:0dp;}*{padding:0dp;}.video-container {position: relative; " +
                        "padding-bottom: 0% !important; padding-top: 0px !important; height: auto; overflow: hidden; padding-left:8px; padding-right:8px;}.video-container iframe {position: relative; top:0; left: 0; right:0; width: 100% !important; height:50vw !important;}" +
                        "</style></head><body> <div class=\"video-container\">" + reception.det + "</div></body></html>"

            // Show reception in WebView
            binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
            binding.asuView.text = reception.asu
            // Set company
            val compName = if (!reception.emp.isNullOrEmpty()) "Visitado por la empresa "+reception.emp else ""
            binding.companyView.text = compName
            // Set tip
            binding.tipView.text = reception.tip
            // Set created by
            val byCreated =
                "Creado por " + reception.usuCre + "," + " " + (AppHelper.parseFlexibleDate(reception.fecCre)
                    ?.let {
                        "el " + DateFormatter.format(
                            "es",
                            "PE",
                            it,
                            "EEEE dd 'de' MMMM 'de' yyyy 'a las' hh:mm:ss"
                        ) + " " + AppHelper.formatDate(
                            "a",
                            it,
                            Locale("en", "US")
                        )
                    } ?: "")
            // If fecCre does not parse, the text ends after "Creado por <user>, " with no date.
            // Otherwise a Spanish (es, PE) long date follows, then the AM/PM marker formatted with
            // the en-US locale.
            binding.createdByView.text = byCreated
            // Set date
            val date = AppHelper.parseFlexibleDate(reception.fec)
            // The date field is set only when fec parses; otherwise it keeps whatever text it had
            // before.
            if (date != null) {
                val fecha = DateFormatter.format("es", "PE", date, "dd MMM yyyy 'a' hh:mm:ss") +
                        " " + AppHelper.formatDate("a", date, Locale("en", "US"))
                binding.dateView.text = fecha
            }

            // If the reception is not marked as read, run the delayed task after 1.5 seconds
            if (reception.lei != true) {
                // lei != true also matches null. Looper.myLooper()!! throws on a thread that has
                // no looper, so this branch needs showItems to run on a looper thread. The
                // DispatchRunnable with the reception is posted 1500 ms later.
                val h = Handler(Looper.myLooper()!!)
                h.postDelayed(DispatchRunnable(29, this, reception), 1500)
            }
        }

        // Update view
        binding.webView.setBackgroundColor(resources.getColor(android.R.color.transparent))
        // The dialog is dismissed whether or not the list had items.
        if (loading.isShowing) loading.dismiss()
    }

    override fun setLoading(loading: Boolean) {
    }
}
