/*
 * Runs a screen that loads events for the event id passed in the launching intent, offers two
 * spinners of people, and draws a QR code from the current event, resident and student. onCreate
 * checks and binds the layout's views, then creates the session, progress dialog, loader, both
 * lists and their adapters. It then starts an event load whose callback, like the spinner
 * listeners, receives this activity. buildQrCode reads the event, resident and student fields with
 * the session and binding, so it needs onCreate to have run first. onDestroy disposes the loader's
 * subscriptions and closes the dialog.
 */
package pe.telbevio.modules.events

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.adapter3.ItemListAdapter
import app.adapters.EventListLoader
import app.adapters.FragmentState
import app.binding.WorkshopPresenter
import app.callback.ItemSelectionListener
import app.callback.ResultCallback4
import app.camera.StringBuilderFactory
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.encoding.QrEncodeHint
import app.events.EventChild
import app.events.EventFa
import app.events.EventsParent
import graphics.ColorFilters
import app.helper.AppHelper
import app.qr.QrBitmapEncoder
import urls.UrlBuilder
import app.text.StringBuilderAppender
import app.util4.AppUtils
import views.ViewLookup
import com.google.android.material.appbar.AppBarLayout
import pe.telbevio.R

class EventsViewQR : BaseActivity() {

    lateinit var binding: WorkshopPresenter
    /**
     * Null until set from outside this file; buildQrCode then writes null-derived values for the
     * event fields.
     */
    var event: EventFa? = null
    var resident: EventsParent? = null
    var student: EventChild? = null
    lateinit var session: UserPreferences
    lateinit var loadingDialog: ProgressDialog
    var hasLoaded = false

    /**
     * Owns the disposables that onDestroy releases, so pending loads stop when the screen goes
     * away.
     */
    lateinit var controller: EventListLoader
    /**
     * These two lists back parentAdapter and childAdapter, so changes to them show in the spinners
     * once the adapters are notified.
     */
    lateinit var parentsData: ArrayList<Any?>
    lateinit var childrenData: ArrayList<Any?>
    lateinit var parentAdapter: ItemListAdapter
    lateinit var childAdapter: ItemListAdapter

    /** The same session, dialog, adapters and lists under the names the event callbacks read. */
    val pd: UserPreferences
        get() = session
    val loading: ProgressDialog
        get() = loadingDialog
    val adapterParents: ItemListAdapter
        get() = parentAdapter
    val adapterChildren: ItemListAdapter
        get() = childAdapter
    val dataParent: ArrayList<Any?>
        get() = parentsData
    val dataChildren: ArrayList<Any?>
        get() = childrenData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent so its root can be cast to RelativeLayout and
        // set as the content view itself.
        val view = layoutInflater.inflate(R.layout.activity_event_view_qr, null, false)

        // Fails when a required view is absent from the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup fails fast through missingView; lookups whose result is discarded only
        // assert that the view exists.
        ViewLookup.findChildViewById<AppBarLayout>(view, 2131361909) ?: missingView(2131361909)
        ViewLookup.findChildViewById<TextView>(view, 2131362166) ?: missingView(2131362166)
        ViewLookup.findChildViewById<TextView>(view, 2131362168) ?: missingView(2131362168)
        ViewLookup.findChildViewById<TextView>(view, 2131362170) ?: missingView(2131362170)
        val childSpinner = ViewLookup.findChildViewById<AppCompatSpinner>(view, 2131362270)
            ?: missingView(2131362270)
        ViewLookup.findChildViewById<NestedScrollView>(view, 2131362342) ?: missingView(2131362342)
        val summaryText = ViewLookup.findChildViewById<TextView>(view, 2131362419)
            ?: missingView(2131362419)
        val descriptionText = ViewLookup.findChildViewById<TextView>(view, 2131362632)
            ?: missingView(2131362632)
        val statusText = ViewLookup.findChildViewById<TextView>(view, 2131362779)
            ?: missingView(2131362779)
        ViewLookup.findChildViewById<ImageView>(view, 2131362797) ?: missingView(2131362797)
        ViewLookup.findChildViewById<ImageView>(view, 2131362823) ?: missingView(2131362823)
        val tintedImage = ViewLookup.findChildViewById<ImageView>(view, 2131362898)
            ?: missingView(2131362898)
        val qrImage = ViewLookup.findChildViewById<ImageView>(view, 2131362890)
            ?: missingView(2131362890)
        ViewLookup.findChildViewById<LinearLayout>(view, 2131363040) ?: missingView(2131363040)
        ViewLookup.findChildViewById<ImageView>(view, 2131363097) ?: missingView(2131363097)
        val qrContainer = ViewLookup.findChildViewById<LinearLayout>(view, 2131363514)
            ?: missingView(2131363514)
        val parentSpinner = ViewLookup.findChildViewById<AppCompatSpinner>(view, 2131363606)
            ?: missingView(2131363606)
        val subtitleView = ViewLookup.findChildViewById<TextView>(view, 2131363998)
            ?: missingView(2131363998)
        val titleView = ViewLookup.findChildViewById<TextView>(view, 2131364113)
            ?: missingView(2131364113)
        val messageText = ViewLookup.findChildViewById<TextView>(view, 2131364126)
            ?: missingView(2131364126)
        val toolbar = ViewLookup.findChildViewById<Toolbar>(view, 2131364144)
            ?: missingView(2131364144)
        val captionText = ViewLookup.findChildViewById<TextView>(view, 2131364212)
            ?: missingView(2131364212)
        // Throws ClassCastException if the layout root is not a RelativeLayout.
        val root = view as RelativeLayout
        val binding = WorkshopPresenter()
        binding.view = root
        binding.dependencies = childSpinner
        binding.summaryText = summaryText
        binding.descriptionText = descriptionText
        binding.statusText = statusText
        binding.specialFormatDisposable = tintedImage
        binding.thirdDisposable = qrImage
        binding.qrContainer = qrContainer
        binding.fifthDisposable = parentSpinner
        binding.paymentDisposable = subtitleView
        binding.sixthDisposable = titleView
        binding.messageText = messageText
        binding.eighthDisposable = toolbar
        binding.captionText = captionText
        this.binding = binding
        setContentView(root)
        // The toolbar must be the support action bar before supportActionBar is read to enable the
        // up arrow.
        setSupportActionBar(binding.eighthDisposable as Toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)

        }
        (binding.sixthDisposable as TextView).setText("Eventos")
        val tvTitle = (binding.paymentDisposable as TextView)
        tvTitle.setText("Generar QR")
        session = UserPreferences(applicationContext)
        loadingDialog = AppHelper.createProgressDialog(this)

        controller = EventListLoader(applicationContext, session)
        parentsData = ArrayList()
        childrenData = ArrayList()
        // Both adapters are built with the same integer and keep references to the live lists
        // rather than snapshots.
        parentAdapter = ItemListAdapter(11, parentsData as ArrayList<Any>)
        childAdapter = ItemListAdapter(11, childrenData as ArrayList<Any>)

        val tintColor = AppUtils.resolveViewColor(binding.view as RelativeLayout, R.attr.colorLoadMore)
        val imgTransport = binding.specialFormatDisposable as ImageView
        // mutate() gives this ImageView its own drawable state, so the colour filter does not tint
        // other views sharing the same drawable.
        val tintDrawable = imgTransport.drawable.mutate()
        val filter = ColorFilters.createBlendFilter(tintColor)
        tintDrawable.colorFilter = filter
        imgTransport.setImageDrawable(tintDrawable)
        (binding.fifthDisposable as AppCompatSpinner).setAdapter(parentAdapter)
        (binding.dependencies as AppCompatSpinner).setAdapter(childAdapter)
        // Each spinner gets a listener built from this activity and a different integer, 0 for the
        // parent spinner and 1 for the child spinner.
        val parentListener = ItemSelectionListener(this, 0)
        (binding.fifthDisposable as AppCompatSpinner).setOnItemSelectedListener(parentListener)
        val childListener = ItemSelectionListener(this, 1)
        (binding.dependencies as AppCompatSpinner).setOnItemSelectedListener(childListener)
        // A missing extra becomes an empty id instead of null, so the load always receives a
        // String.
        val eventId: String = intent.getStringExtra("idEvent") ?: ""
        // The dialog is shown only once even if onCreate logic is re-entered; the load callback is
        // handed this activity to reach it through loading.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show()
        }
        controller.loadEvents(ResultCallback4(0, eventId, this))
        val dispatcher = onBackPressedDispatcher
        // Registering with this activity as lifecycle owner removes the back callback
        // automatically when the activity is destroyed.
        dispatcher.addCallback(this, FragmentState(this, 9))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar up arrow through the same back dispatcher, so it reaches the callback
        // registered in onCreate.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /** Renders the current event, responsible and student as the QR image. */
    fun buildQrCode() {
        buildQrCode(this)
    }

    companion object {
        // Renders the selected event, responsible and student as a JSON payload in the QR image
        @JvmStatic
        fun buildQrCode(qr: EventsViewQR) {
            // The student code is left out when the event has asiFam set and the session person
            // type equals "_FAMILIA"; otherwise it is the student's cod, or empty without a
            // student.
            val code: String = if (((qr.event != null) && qr.event!!.asiFam)
                && (qr.session.tipPer == "_FAMILIA")) {
                ""
            }
            else {
                qr.student?.cod ?: ""
            }
            val eventId: String? = qr.event?.idEve
            val residentId: String? = qr.resident?.idPer
            val residentName: String? = qr.resident?.nom
            val studentId: String? = qr.student?.idPer
            // Read in sequence, the literal pieces and the values between them form a JSON object
            // with keys idEvent, idRes, nameRes, idAlu and codeAlu; for example ids E1, R2 and S3
            // with code C4 give "idEvent":"E1", "idRes":"R2", "idAlu":"S3", "codeAlu":"C4".
            val sb: StringBuilder = StringBuilderFactory
                .create(
                    "\n            {\n              \"idEvent\":\"",
                    eventId,
                    "\",\n              \"idRes\":\"",
                    residentId,
                    "\",\n              \"nameRes\":\""
                )
            StringBuilderAppender.appendAll(sb, residentName, "\",\n              \"idAlu\":\"", studentId, "\",\n              \"codeAlu\":\"")
            val encoder = QrBitmapEncoder(UrlBuilder.appendAndBuild(sb, code, "\"\n            }\n        "))
            val hints = encoder.hints
            // The character set hint must be set before toBitmap so names with accented letters
            // are encoded as UTF-8 in the QR image.
            val hintKey = QrEncodeHint.CHARACTER_SET
            val charset = "utf-8"
            hints.put(hintKey, charset)
            // The bitmap may be null; passing null to setImageBitmap clears the image instead of
            // keeping an older code.
            val bitmap: Bitmap? = encoder.toBitmap()
            (qr.binding.thirdDisposable as ImageView).setImageBitmap(bitmap)
        }
    }

    override fun onDestroy() {
        // Disposing first stops pending loads from calling back into a destroyed activity.
        val disposables = controller.disposables
        disposables.dispose()
        // A dialog still showing when the activity ends would leak its window, so it is dismissed
        // before super.onDestroy.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss()
        }
        super.onDestroy()
    }

}
