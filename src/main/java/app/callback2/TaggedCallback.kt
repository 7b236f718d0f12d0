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
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.TintTypedArray
import androidx.cardview.widget.CardView
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.google.android.gms.internal.measurement.zzr
import com.todkars.shimmer.ShimmerRecyclerView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import app.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern

import app.answers.AnswerSender
import app.assistance.CourseAssistanceFragment
import app.calendar.CalendarEvent
import app.callbacks.TaggedResultCallback
import app.checks.BooleanCallback
import app.children.ChildrenFragment
import app.callback.ResultCallback3 as ScreenCallback
import app.clicks.TaggedClickListener
import app.consumers.TaggedConsumer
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
import app.listing.ListingCallback
import app.listing.ListingFragment
import app.loans.LoanObserver
import app.mobility.MobilityItem
import app.network.ApiProvider
import app.core3.UserPreferences
import app.notices.NoticeDialog
import app.numbers.NumberText
import app.observers.ResultObserver
import app.outline.OutlinedCalls
import app.requests.MotiveRequest
import callbacks.ResultCallback
import app.runnables.TaggedRunnable
import app.rx.ConsumerObserver
import app.students.StudentPickerDialog
import app.tasks.PendingTasksFragment
import app.text.TextConcat
import app.uploads.StringCallback
import app.utils.FormatUtils
import app.web.Ouput
import app.webclient.Primary

import app.callback2.b0

import pe.telbevio.R
import pe.telbevio.SiaNetActivity
import pe.telbevio.activityCalendar.DetailsCalendarActivity
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity
import pe.telbevio.modules.http.header.MaterialHeader
import pe.telbevio.modules.http.header.SchoolYearHeader
import pe.telbevio.modules.http.header.TokenHeader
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
class TaggedCallback(val target: Any?, val kind: Int) :
        zzr,
        b0,
        Consumer<Any>,
        ResultCallback,
        ActionBarDrawerToggle.Delegate,
        ListListener,
        ErrorListener,
        SessionListener,
        u7.a_2,
        MessageListener,
        Function<Any, Any>,
        StatusListener,
        DataListener
{

    override fun onError(err: Throwable) {
        when (kind) {
            3 -> {
                val fragment = target as ListingFragment
                val refresh = fragment.binding.refreshLayout as SwipeRefreshLayout
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false
                }
                (fragment.binding.mainView as ShimmerRecyclerView).hideShimmer()
                fragment.showSnackbar(fragment.binding.root, err.message.toString())
            }
            4 -> {
                target as LeavingSchoolManager
                if (target.progress.isShowing)
                    target.progress.dismiss()
                target.showMessage(target.binding.root, err.message.toString())
            }
            14 -> {
                target as DetailsCalendarActivity
                target.progress.dismiss()
                target.binding.contentI.visibility = View.GONE
            }
            28 -> {
                val loading = (target as PermissionAddActivity).loading
                if (loading.showing) {
                    loading.dismiss()
                }
            }
            else -> {

            }
        }
    }

    // Shares the scope map keyed by state objects
    constructor() : this(MutableScatterMap<Any, Any>(), 5)

    constructor(view: CardView, button: RadioButton) : this(button, 16)

    // Copies every header value list so the builder can modify it
    constructor(headers: m3.s_2) : this(
        LinkedHashMap<Any?, Any?>().also { map ->
            for (entry in (headers.a as Map<*, *>).entries) {
                map[entry.key] = (entry.value as Collection<*>).toMutableList()
            }
        },
        7
    )

    constructor(session: CameraCaptureSession, config: z7.v0_2) : this(session, 21)

    override fun onError(err: String) {
        when (kind) {
            8 -> {
                (target as CourseAssistanceFragment).progress.dismiss()
                Log.d("listCourseAssistance", err)
            }
            10 -> {
                Log.e("STUDENTS", err)
                (target as CourseNewActivity).window.clearFlags(16)
            }
            12 -> {
                val fragment = target as CoursePeriodsFragment
                val activity = fragment.activity as CourseDetailActivity?
                if (activity != null) {
                    activity.progress.dismiss()
                }
                Log.e("Periods", err)
                fragment.showError(fragment.binding.root, err)
            }
            13 -> {
                Log.e("Publications", err)
                val fragment = target as PendingTasksFragment
                fragment.progress.isShowing
            }
            17 -> {
                val sender = target as AnswerSender
                Toast.makeText(sender.context, "Error al enviar respuesta", Toast.LENGTH_SHORT).show()
                sender.callback.onError(err)
            }
            26 -> {
                Log.e("Publications", err)
                Throwable(err)
            }
            else -> {
                val fragment = target as ChildrenFragment
                if (fragment.loading.showing) {
                    fragment.loading.dismiss()
                }
                fragment.showSnackbar(fragment.b.scrollView, err)
                Log.e("Children", err)
            }
        }
    }

    private fun doNothing() {}

    override fun onResult(o: Any?, p1: Any?) {

        when (kind) {
            3 -> {
                val list = o as List<*>
                val fragment = target as ListingFragment
                fragment.items.clear()
                val items = fragment.items as ArrayList<Any?>
                items.addAll(list)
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
                for (i in mobilities.indices) {
                    if ((mobilities[i] as MobilityItem).idMob == target.currentMobility?.idMob) {
                        target.binding.mobilitySpinner.setSelection(i, true)
                        break
                    }
                }
                if (!target.progress.isShowing) {
                    target.progress.show()
                }
                val controller = target.controller
                val context = target.binding.root.context
                val callback = TaggedResultCallback(target, 27)
                val sharedPreferences = context.getSharedPreferences("pref_user", 0)
                val builder = StringBuilder()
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
                val url = TextConcat.build(builder, baseUrl, "/GenericoMobile/TablaMaestraDetalleListarComboMobile")
                val api = ApiProvider.mobilityApi(context)
                val idPeople = if (sharedPreferences == null) "" else sharedPreferences.getString("idPeople", "")
                val token = if (sharedPreferences != null) sharedPreferences.getString("token", "") else ""
                val observable = api.listCombo(url, TokenHeader(idPeople, token)).concatMap(TaggedMapper(24))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val observer = ResultObserver(callback, 4)
                observable.subscribe(observer)
                controller.disposable = observer
            }
            14 -> {
                val list = o as List<*>
                (target as DetailsCalendarActivity).apply {
                    progress.dismiss()
                    if (list.isNotEmpty()) {
                        val res = list[0] as CalendarEvent
                        binding.subT.text = res.getType()
                        binding.interPop.setCardBackgroundColor(Color.parseColor(res.getColor()))
                        val date = FormatUtils.parseDate(res.getFec())
                        if (date != null) {
                            binding.dateC.text = FormatUtils.formatDate("dd 'de' MMM hh:mm a", date, Locale("es", "PE"))
                        }
                        binding.titleC.text = res.getTit()
                        binding.wvInteracDetails.apply {
                            settings.apply {
                                javaScriptEnabled = true
                                loadsImagesAutomatically = true
                                javaScriptCanOpenWindowsAutomatically = true
                                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                                scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                                allowFileAccess = true
                                defaultTextEncodingName = "utf-8"
                            }
                        }
                        val tagsLink = java.lang.StringBuilder()
                        res.getLinks().forEach {
                            val link = TextUtils.htmlEncode(it.getLink().toString())
                            tagsLink.append("<a href=\"" + link + "\" style=\"word-wrap: break-word;\">" + link + "</a><br>")
                        }
                        binding.fT.removeAllViews()
                        res.getFiles().forEach { file ->

                            val view = layoutInflater.inflate(R.layout.itm_file, null, false)
                            val crd = view as CardView

                            // Same checks a generated view binding does for the item layout
                            var missingId = R.id.f_ts
                            val extension = ViewBindings.findChildViewById<TextView>(view, R.id.f_ts)
                            if (extension != null) {
                                missingId = 2131362839
                                if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131362839) != null) {
                                    missingId = R.id.tvT
                                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.tvT)
                                    if (title != null) {
                                        missingId = 2131363599
                                        if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131363599) != null) {

                                            title.text = file.getNom() + " " + "(" + file.getSize() + ")"
                                            title.ellipsize = TextUtils.TruncateAt.MIDDLE
                                            title.maxLines = 1

                                            crd.setOnClickListener(TaggedClickListener(24, this, file))
                                            val nom = file.getNom()
                                            Objects.requireNonNull(nom)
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

                                            params.setMargins(0, 4, 0, 4)

                                            crd.layoutParams = params

                                            binding.fT.addView(crd)
                                            return@forEach
                                        }
                                    }
                                }
                            }
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

                        }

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

                        binding.wvInteracDetails.addJavascriptInterface(
                            Ouput(this, this),
                            "Android"
                        )
                        binding.wvInteracDetails.webChromeClient = WebChromeClient()

                        binding.wvInteracDetails.webViewClient = Primary(this, 7)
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
                val typesCallback = ScreenCallback(target, 3)
                val context = tools.context as Context
                val preferences = UserPreferences(context)
                val api = ApiProvider.assistanceApi(context)
                val url = TextConcat.join(preferences.urlSchool, "/AsistenciaAvanzada/Listar_TipoAsistencia")
                val idSchoolYear = preferences.idSchoolYear
                val idPerEnc = OutlinedCalls.idPerEnc(idSchoolYear, "getIdSchoolYear(...)", preferences, "getIdPerEnc(...)")
                val token = preferences.token
                val observable = api.listAssistanceTypes(url, SchoolYearHeader(idSchoolYear, idPerEnc, token))
                    .concatMap(MapperInstances.ASSISTANCE_TYPES)
                val scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val consumer = TaggedConsumer(typesCallback, 19)
                val errorCallback = TaggedCallback(typesCallback, 25)
                val observer = ConsumerObserver(consumer, errorCallback)
                scheduled.subscribe(observer)
                CompositeDisposable().add(observer)
                val motiveTools = target.tools
                val motivesCallback = ScreenCallback(target, 4)
                MotiveRequest(motiveTools.context as Context, motiveTools.preferences as UserPreferences).load(motivesCallback)
            }
            else -> {
                val code = o as String
                target as LibrarianLoadQRBook
                target.scanner?.stop()
                (target.b.mainView as AppCompatCheckBox).isChecked = false
                // Only letters and digits are accepted in a book code
                for (i in 0 until code.length) {
                    val charAt = code[i]
                    if (('A' > charAt || charAt >= '[') && ('a' > charAt || charAt >= '{')
                        && ('0' > charAt || charAt >= ':')) {
                        target.showDialog(
                            QrDialogListener(target), "MENSAJE",
                            "No es un c\u00f3digo QR v\u00e1lido, puede que tenga caracteres incorectos.",
                            "ACEPTAR", ""
                        )
                        return
                    }
                }
                val loading = target.loading
                if (!loading.showing) {
                    loading.show()
                }
                val controller = target.controller
                val context = controller.context as Context
                val sharedPreferences = context.getSharedPreferences("pref_user", 0)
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
                val url = TextConcat.join(baseUrl, "/PrestamosReservas/Prestamo_NombreMaterial")
                var token: String? = ""
                val idPerEnc = if (sharedPreferences == null) "" else sharedPreferences.getString("idPeople", "")
                if (sharedPreferences != null) {
                    token = sharedPreferences.getString("token", "")
                }
                val header = MaterialHeader(code, idPerEnc, token)
                Log.d("header", header.toString())
                ApiProvider.libraryApi(context).materialName(url, header).concatMap(LibraryMappers.MATERIAL_NAME)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoanObserver(7, controller, code))
            }
        }

    }

    override fun onSessionExpired() {
        when (kind) {
            10 -> {
                target as CourseNewActivity
                SessionHelper.closeSession(target)
            }
            12 -> SessionHelper.closeSession((target as CoursePeriodsFragment).activity)
            13 -> {
                val fragment = target as PendingTasksFragment
                fragment.progress.isShowing
                SessionHelper.closeSession(fragment.activity)
            }
            17 -> SessionHelper.closeSession((target as AnswerSender).context)
            26 -> {
                return
            }
            else -> {
                val fragment = target as ChildrenFragment
                if (fragment.loading.showing) {
                    fragment.loading.dismiss()
                }
                SessionHelper.closeSession(fragment.activity)
            }
        }
    }

    override fun accept(data: Any) {
        when (kind) {
            2 -> {
                val dashboard = target as DashboardMobility
                Thread(TaggedRunnable(7, dashboard.data, dashboard)).start()
            }
            20 -> (target as StringCallback).onSuccess(data as String)
            24 -> (target as BooleanCallback).onSuccess(data as Boolean)
            else -> (target as ScreenCallback).onError(data as Throwable)
        }
    }

    override fun apply(data: Any): Any {
        val values = data as Array<*>
        if (values.size != 3) {
            throw IllegalArgumentException("Array of size 3 expected but got " + values.size)
        }
        return (target as Function3<Any?, Any?, Any?, Any>).apply(values[0], values[1], values[2])
    }

    override fun onListLoaded(list: ArrayList<*>) {
        when (kind) {
            10 -> {
                val activity = target as CourseNewActivity
                val current = activity.studentsAdapter.students
                val newStudents = ArrayList<Student>()
                outer@ for (student in list as ArrayList<Student>) {
                    val codAlu = student.codAlu
                    for (student1 in current as ArrayList<Student>) {
                        if (codAlu == student1.codAlu) {
                            continue@outer
                        }
                    }
                    newStudents.add(student)
                }
                val listener = TaggedConsumer(this, 4)
                val dialog = StudentPickerDialog()
                val bundle = Bundle()
                dialog.students = newStudents
                dialog.host = activity
                dialog.listener = listener
                dialog.arguments = bundle
                activity.window.setFlags(16, 16)
                dialog.show(activity.supportFragmentManager, StudentPickerDialog::class.java.simpleName)
            }
            11 -> {
                if (list.isNotEmpty()) {
                    val dialog = NoticeDialog()
                    dialog.items = list
                    dialog.selected = ArrayList<Any?>()
                    dialog.arguments = Bundle()
                    dialog.show((target as SiaNetActivity).supportFragmentManager, NoticeDialog::class.java.simpleName)
                }
            }
            12 -> {
                val fragment = target as CoursePeriodsFragment
                var i = 0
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
                fragment.loadPeriod(fragment.currentPeriod)
                fragment.binding.periodName.text = (fragment.periods[fragment.currentIndex] as Period).perText
                fragment.selectPeriod(fragment.currentIndex)
            }
            13 -> {
                val format = SimpleDateFormat("'Desde el ' EEEE, dd 'de' MMMM", Locale("es", "PE"))
                val fragment = target as PendingTasksFragment
                for (academic in list) {
                    fragment.tasks.add(PublicationTask(format, academic as PublicationManagementAcademic))
                }
                Collections.sort(fragment.tasks)
                val adapter = fragment.adapter
                adapter.items.addAll(fragment.tasks)
                adapter.notifyDataSetChanged()
                val size = fragment.tasks.size
                val text = if (size == 1) NumberText.withCount(size, " tarea que finaliza el")
                    else NumberText.withCount(size, " tareas que finalizan el")
                fragment.summary.text = text
                fragment.progress.isShowing
            }
            26 -> (target as ListingCallback).onResult(null, list)
            else -> {
                val fragment = target as ChildrenFragment
                fragment.children.clear()
                (fragment.children as ArrayList<Any?>).addAll(list)
                fragment.adapterChildren.notifyDataSetChanged()
                fragment.showChildren()
            }
        }
    }

    override fun setActionBarUpIndicator(upDrawable: Drawable?, contentDescRes: Int) {
        val delegate = target as AppCompatDelegateImpl
        delegate.initWindowDecorActionBar()
        val actionBar = delegate.mActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(upDrawable)
            actionBar.setHomeActionContentDescription(contentDescRes)
        }
    }

    override fun d(p0: String?, p1: Int, p2: IOException?, p3: ByteArray?, p4: Map<*, *>?) {
        (target as app.callback2.M1_2).t(p0, p1, p2, p3, p4)
    }

    override fun isNavigationVisible(): Boolean {
        val delegate = target as AppCompatDelegateImpl
        delegate.initWindowDecorActionBar()
        val actionBar = delegate.mActionBar
        // 4 is the display-home-as-up option
        return actionBar != null && (actionBar.displayOptions and 4) != 0
    }

    override fun getThemeUpIndicator(): Drawable? {
        val array = TintTypedArray.obtainStyledAttributes(
            (target as AppCompatDelegateImpl).getActionBarThemedContext(), null, intArrayOf(2130969221)
        )
        val drawable = array.getDrawable(0)
        array.recycle()
        return drawable
    }

    override fun setActionBarDescription(contentDescRes: Int) {
        val delegate = target as AppCompatDelegateImpl
        delegate.initWindowDecorActionBar()
        val actionBar = delegate.mActionBar
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescRes)
        }
    }

    override fun getActionBarThemedContext(): Context {
        return (target as AppCompatDelegateImpl).getActionBarThemedContext()
    }

    override fun i(p0: Bundle?) {
        (target as h7.c_2).a("clx", "_ae", p0)
    }

    fun add(key: Any, scope: Any) {
        val map = target as MutableScatterMap<Any, Any>
        val index = map.findInsertIndex(key)
        // A negative index means the key is not in the map yet
        val isNew = index < 0
        val previous: Any? = if (isNew) null else map.values[index]
        var value: Any = scope
        if (previous != null) {
            if (previous is MutableScatterSet<*>) {
                (previous as MutableScatterSet<Any>).add(scope)
                value = previous
            } else if (previous !== scope) {
                val set = MutableScatterSet<Any>()
                set.add(previous)
                set.add(scope)
                value = set
            } else {
                value = previous
            }
        }
        if (isNew) {
            val slot = index.inv()
            map.keys[slot] = key
            map.values[slot] = value
        } else {
            map.values[index] = value
        }
    }

    fun getProviderId(): String? {
        val bundle = target as Bundle? ?: return null
        return bundle.getString("com.google.firebase.auth.KEY_PROVIDER_ID")
    }

    fun handleUncaughtException(settingsProvider: E7.d_2, thread: Thread, error: Throwable) {
        val controller = target as w7.l_2
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + error + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.e.a
            val callable = w7.j_2(controller, currentTimeMillis, error, thread, settingsProvider)
            val task = synchronized(worker.b) {
                worker.c = worker.c.continueWithTask(worker.a, t7.d_2(callable, 15))
                worker.c
            }
            try {
                w7.w_2.a(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    fun remove(key: Any, scope: Any): Boolean {
        val map = target as MutableScatterMap<Any, Any>
        val value = map[key] ?: return false
        if (value is MutableScatterSet<*>) {
            val set = value as MutableScatterSet<Any>
            val removed = set.remove(scope)
            if (removed && set.isEmpty()) {
                map.remove(key)
            }
            return removed
        }
        if (value == scope) {
            map.remove(key)
            return true
        }
        return false
    }

    fun removeScope(scope: Any) {
        val map = target as MutableScatterMap<Any, Any>
        val metadata = map.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // Skip groups in which no slot is occupied
                if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                    val count = 8 - (i - lastIndex).inv().ushr(31)
                    for (j in 0 until count) {
                        if ((slot and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val key = map.keys[index]
                            val value = map.values[index]
                            val isEmpty = if (value is MutableScatterSet<*>) {
                                val set = value as MutableScatterSet<Any>
                                set.remove(scope)
                                set.isEmpty()
                            } else {
                                value === scope
                            }
                            if (isEmpty) {
                                map.removeValueAt(index)
                            }
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        return
                    }
                }
                if (i == lastIndex) {
                    return
                }
                i++
            }
        }
    }

    fun setCacheControl(value: String) {
        val key = "Cache-Control".lowercase(Locale.ROOT)
        val values = mutableListOf(value)
        (target as LinkedHashMap<Any?, Any?>).put(key, values)
    }

    override fun onStatus(p1: Boolean) {
        (target as AnswerSender).callback.onSuccess(p1)
    }

    override fun zza(level: Int, message: String, args: List<Any?>, fromService: Boolean, isInternal: Boolean) {
        val logger = ((target as g6.m0_2).b as g6.q0_2).Z
        g6.q0_2.k(logger)
        val channel: app.callback2.Y_2 = when (level - 1) {
            0 -> logger.e0
            1 -> if (fromService) logger.Y else if (!isInternal) logger.Z else logger.X
            3 -> logger.f0
            4 -> if (fromService) logger.b0 else if (!isInternal) logger.c0 else logger.a0
            else -> logger.d0
        }
        when (args.size) {
            1 -> channel.b(args[0], message)
            2 -> channel.c(message, args[0], args[1])
            3 -> channel.d(message, args[0], args[1], args[2])
            else -> channel.a(message)
        }
    }
}
