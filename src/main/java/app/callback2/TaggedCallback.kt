/*
 * Routes results, errors and session events from many screens' network calls through one listener
 * class. Each instance pairs a target object with an integer kind, and every callback switches on
 * that kind to cast the target to a specific screen, adapter or callback. The matching screen is
 * then updated. Some branches also start the next request for that screen: an Rx chain subscribed
 * on the io scheduler whose results are observed on the Android main thread and reported to
 * another tagged callback or observer. The kind must match the target's type, because a mismatched
 * pair makes the cast throw ClassCastException at the first callback. Any kind without its own
 * branch falls into each method's else branch, which assumes a different target type in each
 * method.
 */
package app.callback2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.TintTypedArray
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.todkars.shimmer.ShimmerRecyclerView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern

import app.publications2.RespondAdapter
import app.attendance3.PeriodAttendanceFragment
import app.model.ActivityDetail
import app.callbacks.TaggedResultCallback
import attendance.AttendanceFragment
import app.children.ScreenCallback
import adapters3.ClickDispatcher
import app.dispatch6.TaggedDispatcher
import app.course.CoursePeriodsFragment
import app.functions.MapperInstances
import app.functions.SessionHelper
import app.functions.TaggedMapper
import app.library.LibraryMappers
import app.library.QrDialogListener
import app.listeners.DataListener
import app.listeners.ErrorListener
import app.listeners.ListListener
import app.listeners.MessageListener
import app.listeners.SessionListener
import app.listeners.StatusListener
import listeners.FileChangeListener
import app.dispatch5.FamilyFragment
import app.loans.LoanObserver
import dto.MobilityRecord
import app.network.ApiProvider
import app.core3.UserPreferences
import app.ui.click.BannerDialogFragment
import format.DateFormatter
import app.observers.ResultObserver
import app.outline.OutlinedCalls
import app.requests.MotiveRequest
import callbacks.ResultCallback
import app.rx.CallbackObserver
import app.dialogs.SearchDialogFragment
import app.home.HomeFragment
import urls.UrlBuilder
import app.utils.FormatUtils
import app.calendar5.CalendarJsBridge
import app.ui.workshop.DispatchingWebViewClient
import app.academic.ManagementAcademicCallback

import pe.telbevio.R
import pe.telbevio.SiaNetActivity
import pe.telbevio.activityCalendar.DetailsCalendarActivity
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity
import pe.telbevio.modules.http.header.MaterialHeader
import pe.telbevio.modules.http.header.AuthHeader
import pe.telbevio.modules.http.header.BaseHeader
import pe.telbevio.modules.library.librarian.LibrarianLoadQRBook
import pe.telbevio.profile.mobility.dashboard.DashboardMobility
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.profile.teacher.course.CourseNewActivity
import pe.telbevio.tools.constructors.Period
import pe.telbevio.tools.constructors.managementAcademic.PublicationManagementAcademic
import pe.telbevio.tools.constructors.teacher.PublicationTask
import pe.telbevio.tools.constructors.teacher.Student

@Suppress("UNCHECKED_CAST")
class TaggedCallback(@JvmField val target: Any?, val kind: Int) :
        callbacks.Dismissable,
        app.ui.callbacks.AssistanceMotiveCallbackApi,
        Consumer<Any>,
        ResultCallback,
        ListListener,
        ErrorListener,
        SessionListener,
        MessageListener,
        StatusListener,
        DataListener,
        ManagementAcademicCallback
{

    // Only kinds 3, 4, 14 and 28 react to a thrown error; any other kind ignores it silently.
    override fun onError(err: Throwable) {
        when (kind) {
            3 -> {
                val fragment = target as FamilyFragment
                // Turning refresh off only when it is on leaves the swipe indicator untouched if
                // the load was not started by a pull-to-refresh.
                val refresh = fragment.binding.refreshLayout as SwipeRefreshLayout
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false
                }
                (fragment.binding.mainView as ShimmerRecyclerView).hideShimmer()
                // err.message may be null, and in Kotlin null.toString() gives the text "null",
                // which the snackbar then shows.
                fragment.showSnackbar(fragment.binding.root, err.message.toString())
            }
            4 -> {
                // A standalone cast statement: it throws if the target is of another type, and
                // otherwise smart-casts the target for the lines below.
                target as LeavingSchoolManager
                if (target.progress.isShowing)
                    target.progress.dismiss()
                target.showMessage(target.binding.root, err.message.toString())
            }
            14 -> {
                target as DetailsCalendarActivity
                // Dismisses the progress and hides the detail content, so a failed load leaves the
                // screen empty rather than showing stale data.
                target.progress.dismiss()
                target.binding.contentI.visibility = View.GONE
            }
            28 -> {
                // Dismisses the loading dialog only while it is showing.
                val loading = (target as PermissionAddActivity).loading
                if (loading.showing) {
                    loading.dismiss()
                }
            }
            else -> {

            }
        }
    }

    // The card view is not kept. The radio button becomes the target, with kind 16.
    constructor(view: CardView, button: RadioButton) : this(button, 16)

    // String errors come from the listing callbacks. Kinds 8, 10, 12, 13, 17 and 26 have their own
    // branches, and every other kind is treated as an AttendanceFragment target.
    override fun onError(err: String) {
        when (kind) {
            8 -> {
                (target as PeriodAttendanceFragment).progress.dismiss()
                Log.d("listCourseAssistance", err)
            }
            10 -> {
                Log.e("STUDENTS", err)
                (target as CourseNewActivity).window.clearFlags(16)
            }
            12 -> {
                val fragment = target as CoursePeriodsFragment
                // The nullable cast yields null when the fragment is no longer attached, and in
                // that case only the log and error message run.
                val activity = fragment.activity as CourseDetailActivity?
                if (activity != null) {
                    activity.progress.dismiss()
                }
                Log.e("Periods", err)
                fragment.showError(fragment.binding.root, err)
            }
            13 -> {
                Log.e("Publications", err)
                val fragment = target as HomeFragment
                fragment.progress.isShowing
            }
            17 -> {
                val sender = target as RespondAdapter
                Toast.makeText(sender.context, "Error al enviar respuesta", Toast.LENGTH_SHORT).show()
                // After the toast, the error is passed on to the adapter's own callback, so the
                // screen that owns the adapter also learns of it.
                sender.callback.onError(err)
            }
            26 -> {
                Log.e("Publications", err)
                Throwable(err)
            }
            else -> {
                // The default branch dismisses the loading dialog only if it is showing, then
                // reports the error on the scroll view.
                val fragment = target as AttendanceFragment
                if (fragment.loading.showing) {
                    fragment.loading.dismiss()
                }
                fragment.showSnackbar(fragment.b.scrollView, err)
                Log.e("Children", err)
            }
        }
    }

    private fun doNothing() {}

    // Carries a loaded result in o, and for kind 28 a second list in p1. Kinds 3, 4, 14 and 28
    // have branches, and any other kind treats o as a scanned QR code string for
    // LibrarianLoadQRBook.
    override fun onResult(o: Any?, p1: Any?) {

        when (kind) {
            3 -> {
                val list = o as List<*>
                val fragment = target as FamilyFragment
                // Clearing before adding replaces the previous load instead of appending to it.
                fragment.items.clear()
                val items = fragment.items as ArrayList<Any?>
                items.addAll(list)
                // Reversing shows the list in the opposite order to the one received: [a, b, c] is
                // displayed as [c, b, a].
                items.reverse()
                fragment.adapter.notifyDataSetChanged()
                (fragment.binding.mainView as ShimmerRecyclerView).hideShimmer()
                val refresh = fragment.binding.refreshLayout as SwipeRefreshLayout
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false
                }
            }
            4 -> {
                val list = o as List<*>
                target as LeavingSchoolManager
                target.mobilities.clear()
                val mobilities = target.mobilities as ArrayList<Any?>
                mobilities.addAll(list)
                target.listMobilityAdapter.notifyDataSetChanged()
                // Selects the spinner row whose idMob equals the current mobility's idMob and
                // stops at the first match. If no record matches, the selection is left as it was.
                for (i in mobilities.indices) {
                    if ((mobilities[i] as MobilityRecord).idMob == target.currentMobility?.idMob) {
                        target.binding.mobilitySpinner.setSelection(i, true)
                        break
                    }
                }
                // The progress stays visible while the follow-up combo request below runs.
                if (!target.progress.isShowing) {
                    target.progress.show()
                }
                val controller = target.controller
                val context = target.binding.root.context
                // The follow-up request's result goes to a TaggedResultCallback of kind 27 on the
                // same manager.
                val callback = TaggedResultCallback(target, 27)
                val sharedPreferences = context.getSharedPreferences("pref_user", 0)
                val builder = StringBuilder()
                var baseUrl = "https://google.com/"
                if (sharedPreferences != null) {
                    // The stored school URL falls back to the default whenever preferences are
                    // missing or the key is absent.
                    val stored = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                        OutlinedCalls.getString(sharedPreferences, "urlSchool", "https://google.com/")
                    } else {
                        "https://google.com/"
                    }
                    // A stored value of one character or less is ignored and the default is kept.
                    // Otherwise a trailing slash is added when missing, so "abc" becomes "abc/"
                    // before the path is appended.
                    if (stored.length > 1) {
                        baseUrl = if (!OutlinedCalls.endsWith(stored, 1, "/")) stored + "/" else stored
                    }
                }
                val url = UrlBuilder.build(builder, baseUrl, "/GenericoMobile/TablaMaestraDetalleListarComboMobile")
                val api = ApiProvider.mobilityApi(context)
                // Both header values become empty strings when there are no preferences.
                val idPeople = if (sharedPreferences == null) "" else sharedPreferences.getString("idPeople", "")
                val token = if (sharedPreferences != null) sharedPreferences.getString("token", "") else ""
                // The list is transformed by TaggedMapper(24), fetched on the io scheduler and
                // delivered on the main thread.
                val observable = api.listCombo(url, BaseHeader(idPeople, token)).concatMap(TaggedMapper(24))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val observer = ResultObserver(callback, 4)
                observable.subscribe(observer)
                // The controller keeps the observer as its disposable, so it holds the running
                // subscription.
                controller.disposable = observer
            }
            // Kind 14 renders only the first ActivityDetail of the list. An empty list hides the
            // content area instead.
            14 -> {
                val list = o as List<*>
                (target as DetailsCalendarActivity).apply {
                    progress.dismiss()
                    if (list.isNotEmpty()) {
                        val res = list[0] as ActivityDetail
                        binding.subT.text = res.getType()
                        // Color.parseColor throws IllegalArgumentException if the color text is
                        // not a parseable color.
                        binding.interPop.setCardBackgroundColor(Color.parseColor(res.getColor()))
                        // If the date cannot be parsed, the date label keeps its previous text.
                        val date = FormatUtils.parseDate(res.getFec())
                        if (date != null) {
                            // The pattern gives the day, the word "de", the short month name and
                            // 12-hour time with an AM/PM marker, all in Peruvian Spanish.
                            binding.dateC.text = FormatUtils.formatDate("dd 'de' MMM hh:mm a", date, Locale("es", "PE"))
                        }
                        binding.titleC.text = res.getTit()
                        binding.wvInteracDetails.apply {
                            // JavaScript is enabled because the page receives a JavaScript
                            // interface below. File access is turned off, and the page cannot open
                            // windows on its own.
                            settings.apply {
                                javaScriptEnabled = true
                                loadsImagesAutomatically = true
                                javaScriptCanOpenWindowsAutomatically = false
                                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                                scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                                allowFileAccess = false
                                defaultTextEncodingName = "utf-8"
                            }
                        }
                        val tagsLink = java.lang.StringBuilder()
                        res.getLinks().forEach {
                            // Each link is HTML-escaped before being placed in both the href and
                            // the visible text, so quotes or angle brackets in it cannot break the
                            // anchor markup.
                            val link = TextUtils.htmlEncode(it.getLink().toString())
                            tagsLink.append("<a href=\"" + link + "\" style=\"word-wrap: break-word;\">" + link + "</a><br>")
                        }
                        // Removing the previous cards first keeps repeated loads from stacking
                        // duplicate file entries.
                        binding.fT.removeAllViews()
                        res.getFiles().forEach { file ->

                            val view = layoutInflater.inflate(R.layout.itm_file, null, false)
                            val crd = view as CardView

                            // Same checks a generated view binding does for the item layout
                            var missingId = R.id.f_ts
                            val extension = ViewBindings.findChildViewById<TextView>(view, R.id.f_ts)
                            if (extension != null) {
                                // Each step records which ID is checked next, so the exception
                                // below names the first required child that is missing.
                                missingId = 2131362839
                                if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131362839) != null) {
                                    missingId = R.id.tvT
                                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.tvT)
                                    if (title != null) {
                                        missingId = 2131363599
                                        if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131363599) != null) {

                                            // The title shows the name followed by the size in
                                            // parentheses, cut in the middle to one line so both
                                            // ends of a long name stay visible.
                                            title.text = file.getNom() + " " + "(" + file.getSize() + ")"
                                            title.ellipsize = TextUtils.TruncateAt.MIDDLE
                                            title.maxLines = 1

                                            crd.setOnClickListener(ClickDispatcher(24, this, file))
                                            val nom = file.getNom()
                                            Objects.requireNonNull(nom)
                                            // Splits the name on literal dots and shows the last
                                            // piece as the extension: "acta.final.pdf" gives
                                            // "pdf", and "readme" gives "?". Pattern.split drops
                                            // trailing empty strings, so "file." also gives "?".
                                            val str = Pattern.compile("\\.").split(nom)

                                            if (str.size > 1) {
                                                extension.text = str[str.size - 1]
                                            } else {
                                                extension.text = "?"
                                            }

                                            val params = LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )

                                            // setMargins takes raw pixels, so each card has 4 px
                                            // above and below regardless of screen density.
                                            params.setMargins(0, 4, 0, 4)

                                            crd.layoutParams = params

                                            binding.fT.addView(crd)
                                            // Moves on to the next file and skips the exception,
                                            // which is reached only when a required child view is
                                            // missing.
                                            return@forEach
                                        }
                                    }
                                }
                            }
                            // Stops the whole rendering with the resource name of the first
                            // missing view.
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

                        }

                        // With a null base URL, the description is wrapped in a video-container
                        // div. The CSS colors all text with the theme's colorOnBackground, keeps
                        // images and tables within the page width, and sizes embedded iframes to
                        // full width at half the viewport width in height. The escaped links are
                        // appended beneath.
                        binding.wvInteracDetails.loadDataWithBaseURL(
                            null,
                            "<html><head><style>" +
                                    "*{color:${FormatUtils.colorFromAttr(this, com.google.android.material.R.attr.colorOnBackground)}}" +
                                    "img{display: inline;height: auto !important;max-width: 100% !important;}" +
                                    "table{height: auto !important;max-width: 100% !important;}td,th" +
                                    " {width: initial !important;}.video-container {" +
                                    "position: relative; " +
                                    "padding-bottom: 0% !important; " +
                                    "padding-top: 0px !important; " +
                                    "height: auto; " +
                                    "overflow: hidden;" +
                                    "}" +
                                    ".video-container iframe {" +
                                    "position: relative; " +
                                    "top:0; " +
                                    "left: 0; " +
                                    "right:0; " +
                                    "width: 100% !important; " +
                                    "height:50vw !important;" +
                                    "}</style></head><body> <div class=\"video-container\">${res.getDes()}</div>" +
                                    "<br>" +
                                    "<div style=\"overflow: hidden;\">${tagsLink} </div></body></html>",
                            "text/html", "UTF-8", null
                        )

                        // Exposes the bridge to page scripts under the name "Android", which is
                        // only usable because JavaScript was enabled above.
                        binding.wvInteracDetails.addJavascriptInterface(
                            CalendarJsBridge(this, this),
                            "Android"
                        )
                        binding.wvInteracDetails.webChromeClient = WebChromeClient()

                        // Page navigation is handled by DispatchingWebViewClient with kind 7,
                        // using this activity.
                        binding.wvInteracDetails.webViewClient = DispatchingWebViewClient(this, 7)
                        // A transparent background lets the card color set above show through the
                        // page.
                        binding.wvInteracDetails.setBackgroundColor(
                            resources.getColor(
                                android.R.color.transparent
                            )
                        )
                        binding.contentI.visibility = View.VISIBLE
                    } else {
                        binding.contentI.visibility = View.GONE
                    }
                }
            }
            // For kind 28, o holds the types list and p1 holds the motives list. Both backing
            // lists are cleared and refilled before their adapters are notified.
            28 -> {
                val list = o as ArrayList<*>
                val listPosition = p1 as ArrayList<*>
                target as PermissionAddActivity
                target.dataType.clear()
                target.dataMotive.clear()
                (target.dataMotive as ArrayList<Any?>).addAll(listPosition)
                (target.dataType as ArrayList<Any?>).addAll(list)
                target.adapterMotive.notifyDataSetChanged()
                target.adapterType.notifyDataSetChanged()
                val tools = target.tools
                // Starts the next load for the form, the assistance types, whose results are
                // delivered through a ScreenCallback of kind 3.
                val typesCallback = ScreenCallback(target, 3)
                val context = tools.context as Context
                val preferences = UserPreferences(context)
                val api = ApiProvider.assistanceApi(context)
                val url = UrlBuilder.join(preferences.urlSchool, "/AsistenciaAvanzada/Listar_TipoAsistencia")
                val idSchoolYear = preferences.idSchoolYear
                val idPerEnc = OutlinedCalls.idPerEnc(idSchoolYear, "getIdSchoolYear(...)", preferences, "getIdPerEnc(...)")
                val token = preferences.token
                val observable = api.listAssistanceTypes(url, AuthHeader(idSchoolYear, idPerEnc, token))
                    .concatMap(MapperInstances.ASSISTANCE_TYPES)
                val scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                // Items go to TaggedDispatcher kind 19. Errors go to a TaggedCallback of kind 25,
                // whose accept falls into the else branch and calls onError on the ScreenCallback.
                val consumer = TaggedDispatcher(typesCallback, 19)
                val errorCallback = TaggedCallback(typesCallback, 25)
                val observer = CallbackObserver(consumer, errorCallback)
                scheduled.subscribe(observer)
                CompositeDisposable().add(observer)
                // The school's special dates (RequestObserver's date list, disabled in the pickers); it then loads
                // the permission being edited (Obtener_Permiso) when the form has one.
                val datesTools = target.tools
                loaders.DataLoader(datesTools.context as Context, datesTools.preferences as UserPreferences)
                    .load(app.assistance.justify.RequestObserver(target, 4))
            }
            else -> {
                // The scanned code arrives here. Camera use is unbound first so scanning stops,
                // and the checkbox is cleared.
                val code = o as String
                target as LibrarianLoadQRBook
                target.cameraProvider?.unbindAll()
                (target.b.mainView as AppCompatCheckBox).isChecked = false
                // Only letters and digits are accepted in a book code
                for (i in 0 until code.length) {
                    val charAt = code[i]
                    // Rejects any character outside 'A'..'Z', 'a'..'z' and '0'..'9' ('[', '{' and
                    // ':' follow Z, z and 9). "AB12" passes, while "AB-12" fails at '-'. An empty
                    // code passes the loop.
                    if (('A' > charAt || charAt >= '[') && ('a' > charAt || charAt >= '{')
                        && ('0' > charAt || charAt >= ':')) {
                        target.showDialog(
                            QrDialogListener(target), "MENSAJE",
                            "No es un c\u00f3digo QR v\u00e1lido, puede que tenga caracteres incorectos.",
                            "ACEPTAR", ""
                        )
                        // An invalid code shows the dialog and ends here, before any loading or
                        // request starts.
                        return
                    }
                }
                val loading = target.loading
                // The loading dialog is shown only if it is not already showing, so a second scan
                // does not open another one.
                if (!loading.showing) {
                    loading.show()
                }
                val controller = target.controller
                val context = controller.context as Context
                val sharedPreferences = context.getSharedPreferences("pref_user", 0)
                // The base URL is resolved with the same fallback and trailing-slash rules as the
                // mobility branch.
                var baseUrl = "https://google.com/"
                if (sharedPreferences != null) {
                    val stored = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                        OutlinedCalls.getString(sharedPreferences, "urlSchool", "https://google.com/")
                    } else {
                        "https://google.com/"
                    }
                    if (stored.length > 1) {
                        baseUrl = if (!OutlinedCalls.endsWith(stored, 1, "/")) stored + "/" else stored
                    }
                }
                val url = UrlBuilder.join(baseUrl, "/PrestamosReservas/Prestamo_NombreMaterial")
                // The token stays an empty string when there are no preferences.
                var token: String? = ""
                val idPerEnc = if (sharedPreferences == null) "" else sharedPreferences.getString("idPeople", "")
                if (sharedPreferences != null) {
                    token = sharedPreferences.getString("token", "")
                }
                // The scanned code travels in the request header, together with the person ID and
                // token.
                val header = MaterialHeader(code, idPerEnc, token)
                Log.d("header", header.toString())
                // The material name is mapped by LibraryMappers.MATERIAL_NAME and delivered on the
                // main thread to LoanObserver kind 7, which receives the controller and the code.
                ApiProvider.libraryApi(context).materialName(url, header).concatMap(LibraryMappers.MATERIAL_NAME)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoanObserver(7, controller, code))
            }
        }

    }

    // Each kind closes the session from the context it can reach. Kind 26 returns without closing
    // it. The default AttendanceFragment branch dismisses its loading dialog before closing the
    // session.
    override fun onSessionExpired() {
        when (kind) {
            10 -> {
                target as CourseNewActivity
                SessionHelper.closeSession(target)
            }
            12 -> SessionHelper.closeSession((target as CoursePeriodsFragment).activity)
            13 -> {
                val fragment = target as HomeFragment
                fragment.progress.isShowing
                SessionHelper.closeSession(fragment.activity)
            }
            17 -> SessionHelper.closeSession((target as RespondAdapter).context)
            26 -> {
                return
            }
            else -> {
                val fragment = target as AttendanceFragment
                if (fragment.loading.showing) {
                    fragment.loading.dismiss()
                }
                SessionHelper.closeSession(fragment.activity)
            }
        }
    }

    // Kind 2 refreshes the mobility dashboard. Kinds 20 and 24 forward a String or a Boolean to a
    // ResultCallback, and a value of any other type makes the cast throw. Every other kind, such
    // as 25, hands the data on as a Throwable to a ScreenCallback's onError.
    override fun accept(data: Any) {
        when (kind) {
            2 -> {
                val dashboard = target as DashboardMobility
                dashboard.refresh()
            }
            20 -> (target as ResultCallback).onSuccess(data as String)
            24 -> (target as ResultCallback).onSuccess(data as Boolean)
            else -> (target as ScreenCallback).onError(data as Throwable)
        }
    }

    /** The justification motives (kind 26: handed on to the listing callback). */
    override fun onMotivesLoaded(motives: ArrayList<*>) = onListLoaded(motives)

    /** The server refused the session: the same as onSessionExpired. */
    override fun onUnauthorized() = onSessionExpired()

    /** Kind 17 (a task answer being graded): whether its grading request is running. */
    var loading = false

    /** A loaded list (banners for kind 11, students for kind 10): the same as onListLoaded. */
    fun onLoaded(list: ArrayList<*>) = onListLoaded(list)

    /** The teacher's active tasks (kind 13, requestActiveTasks): the same as onListLoaded. */
    override fun onPublicationsLoaded(publications: ArrayList<*>) = onListLoaded(publications)

    /** A list handed on as a plain result: the same as onListLoaded. */
    override fun onSuccess(result: Any?) = onListLoaded(result as ArrayList<*>)

    /** StudentListCallback2 (kind 10) reports a refused session (HTTP 401) through onComplete. */
    override fun onComplete() {
        // Only kind 10 treats completion as an expired session. Every other kind ignores it.
        if (kind == 10) {
            onSessionExpired()
        }
    }

    // Receives a loaded list. Kinds 10, 11, 12, 13 and 26 have branches, and any other kind
    // replaces the children of an AttendanceFragment.
    override fun onListLoaded(list: ArrayList<*>) {
        when (kind) {
            10 -> {
                val activity = target as CourseNewActivity
                val current = activity.studentsAdapter.students
                val newStudents = ArrayList<Student>()
                // Keeps only students whose codAlu is not already in the adapter. With current
                // [A1, B2] and loaded [A1, C3], only C3 is offered.
                outer@ for (student in list as ArrayList<Student>) {
                    val codAlu = student.codAlu
                    for (student1 in current as ArrayList<Student>) {
                        if (codAlu == student1.codAlu) {
                            continue@outer
                        }
                    }
                    newStudents.add(student)
                }
                // Picks from the dialog are reported back through TaggedDispatcher kind 4, with
                // this callback as its target.
                val listener = TaggedDispatcher(this, 4)
                val dialog = SearchDialogFragment()
                val bundle = Bundle()
                dialog.students = newStudents
                dialog.activity = activity
                dialog.listener = listener
                dialog.arguments = bundle
                // Sets the window flag before showing the dialog. Kind 10's string onError clears
                // the same flag.
                activity.window.setFlags(16, 16)
                dialog.show(activity.supportFragmentManager, SearchDialogFragment::class.java.simpleName)
            }
            11 -> {
                // An empty banner list shows no dialog at all. A non-empty one starts with nothing
                // selected.
                if (list.isNotEmpty()) {
                    val dialog = BannerDialogFragment()
                    dialog.items = list
                    dialog.selected = ArrayList<Any?>()
                    dialog.arguments = Bundle()
                    dialog.show((target as SiaNetActivity).supportFragmentManager, BannerDialogFragment::class.java.simpleName)
                }
            }
            12 -> {
                val fragment = target as CoursePeriodsFragment
                var i = 0
                // Appends each period and remembers the last active one. With [P1 inactive, P2
                // active, P3 active], the index becomes 2. If none is active, the fragment's
                // earlier index and period stay as they were.
                while (i < list.size) {
                    val period = list[i] as Period
                    (fragment.periods as ArrayList<Any?>).add(period)
                    if (period.isAct) {
                        fragment.currentIndex = i
                        fragment.currentPeriod = period.per
                    }
                    Log.d("Periods", period.perText + " " + period.per)
                    i++
                }
                // The remembered period is loaded, named in the header and selected, in that
                // order.
                fragment.loadPeriod(fragment.currentPeriod)
                fragment.binding.periodName.text = (fragment.periods[fragment.currentIndex] as Period).perText
                fragment.selectPeriod(fragment.currentIndex)
            }
            13 -> {
                // Each task gets this Spanish start-date formatter. The tasks are then sorted by
                // their natural ordering before being added to the adapter.
                val format = SimpleDateFormat("'Desde el ' EEEE, dd 'de' MMMM", Locale("es", "PE"))
                val fragment = target as HomeFragment
                for (academic in list) {
                    fragment.tasks.add(PublicationTask(format, academic as PublicationManagementAcademic))
                }
                Collections.sort(fragment.tasks)
                val adapter = fragment.adapter
                adapter.items.addAll(fragment.tasks)
                adapter.notifyDataSetChanged()
                val size = fragment.tasks.size
                // The singular wording is used only for exactly one task. Zero tasks and two or
                // more use the plural wording.
                val text = if (size == 1) DateFormatter.withCount(size, " tarea que finaliza el")
                    else DateFormatter.withCount(size, " tareas que finalizan el")
                fragment.summary.text = text
                fragment.progress.isShowing
            }
            // Kind 26 passes the list on as the second argument of onResult, with null as the
            // first.
            26 -> (target as FileChangeListener).onResult(null, list)
            else -> {
                val fragment = target as AttendanceFragment
                // The children list is replaced rather than appended to before the children view
                // is shown.
                fragment.children.clear()
                (fragment.children as ArrayList<Any?>).addAll(list)
                fragment.adapterChildren.notifyDataSetChanged()
                fragment.showChildren()
            }
        }
    }

    // Does not check kind: the target is always treated as a RespondAdapter, and the status is
    // passed on to its callback's onSuccess.
    override fun onStatus(success: Boolean) {
        (target as RespondAdapter).callback.onSuccess(success)
    }
}
