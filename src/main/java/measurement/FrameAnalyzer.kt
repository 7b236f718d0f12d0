package measurement

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.Image
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.yume.calendar.MaterialCalendarView

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import assistance.AssistanceItem
import bitmaps.BitmapConfigs
import builders.BuilderHelpers
import callbacks.AssistanceMotiveCallbackApi
import callbacks.Cancellable
import callbacks.Consumer2
import callbacks.Dismissable
import callbacks.PairResultListener
import callbacks.SectionCallback
import cancel.CancelListener
import capture.CameraSession
import callbacks.ResultCallback
import capture.StateNames
import closers.FrameCloseListener
import collectionutils.ArrayUtils
import collectionutils.MapUtils
import course.CoursePublicationsFragment
import format.DateFormatter
import extras.ExtraLookup
import extras.ExtraValues
import failures.FailureHandler
import app.ui.assistance.PublicationsFragment
import flags.BooleanResultCallback
import app.dispatch5.FamilyFragment as MobilityFragment
import frames.FrameListener
import frames.FrameProxy
import futures.AsyncCallback
import headers.HeaderResultCallback
import helpers.PublicationEntries
import holders.OwlCallbackHolder
import imageload.DecodeOptions
import imageload.ImageExtraKeys
import imageload.LoadRequest
import imageload.TransformationKeys
import immutables.ImmutableMaps
import inject.ContextModule
import inject.ValueProvider
import layout.InsetsHandler
import layout.ItemLayoutParams
import listeners.FileChangeListener
import loaders.GradeLoader
import logging.CameraLog
import mainthread.MainThreadSchedulers
import menu.MenuCallback
import menu.MenuModel
import mobility.MobilityChild
import mobility.MobilityPerson
import models.SelectableChild
import app.core3.ApiClient
import observers.ObserverAdapter
import reactive.DateSelectionListener
import reports.CrashController
import reports.CrashSendTask
import results.ArrayListResultCallback
import results.ListResultCallback
import runnables.LogEventRunnable
import scanning.ScannerFactory
import scanoptions.ScanOptions
import schedulers.IoSchedulers
import sections.SectionResultHandler
import selection.SelectionItem
import selection.SelectionListener
import selectors.SpinnerSelectionListener
import settings.AppSettings
import sizing.TargetSize
import spinners.TypeRecoverAdapter
import storage.DataHolder
import strings.StringHelpers
import summary.ChildSummaryFragment
import support.ScanSuccessHandler
import tasklisteners.SuccessListenerAdapter
import texts.TextHolder
import tokencallbacks.TokenCallback
import tokens.TokenSource
import app.network.callbacks.ResponseMapper
import utils.SessionHelper

import pe.telbevio.R
import pe.telbevio.SiaNetActivity
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedDetails
import pe.telbevio.modules.http.header.HeaderResponse
import pe.telbevio.modules.http.header.RequestHeader
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.profile.mobility.leavingSchool.MapMobility
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.profile.teacher.owl.Owl
import pe.telbevio.publications.FilterPublicationsActivity
import pe.telbevio.tools.MessageRatificacion
import pe.telbevio.tools.constructors.TypeRecover
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.owl.Section
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic
import pe.telbevio.tools.constructors.publications.PublicationsType
import pe.telbevio.tools.constructors.publications.ResumePublicationChild

// One instance serves one of many callbacks; `kind` selects the branch used in every method.
class FrameAnalyzer(val target: Any?, val kind: Int) :
    EventLogger,
    DateSelectionListener,
    FileChangeListener,
    MenuCallback,
    PairResultListener,
    ValueProvider,
    SelectionListener,
    Cancellable,
    SectionCallback,
    Dismissable,
    AsyncCallback,
    SuccessContinuation<Any?, Void?>,
    Consumer2,
    InsetsHandler,
    AssistanceMotiveCallbackApi,
    FrameListener {

    /**
     * Registers a kind-1 token callback on the source, while this instance serves kind 4 with the
     * listener as target.
     */
    constructor(source: TokenSource, listener: CancelListener) : this(listener, 4) {
        val callback = TokenCallback(this, 1)
        source.token.zzC(callback)
    }

    /**
     * Kind 21 with an empty TextHolder, which updateText later fills.
     */
    constructor() : this(TextHolder(""), 21)

    constructor(
        layout: LinearLayout,
        calendarView: MaterialCalendarView,
        button: AppCompatButton,
        button1: AppCompatButton,
        button2: AppCompatButton
    ) : this(calendarView, 14)

    constructor(task: CrashSendTask, name: String) : this(task, 17)

    override fun onError(e: Throwable) {
        when (kind) {
            3 -> {
                target as LeavingSchoolManager
                val progress: Dialog = target.progress
                // Dismissed only while showing.
                if (progress.isShowing) {
                    target.progress.dismiss()
                }
                val binding = target.binding
                // message may be null, and toString() then gives the text "null".
                val text = e.message.toString()
                target.showMessage(binding.root, text)
            }
            else -> {
            }
        }
    }

    override fun onError(message: String) {
        when (kind) {
            6 -> {
                Log.e("Publications", message)
                (target as PublicationsFragment).loadingDialog.dismiss()
            }
            11 -> {
                Log.e("Publications", message)
                target as CoursePublicationsFragment
                val activity = target.activity as CourseDetailActivity?
                if (activity != null) {
                    activity.progressDialog.dismiss()
                }
                target.showSnackbar(target.binding.root as CoordinatorLayout, message)
            }
            12 -> {
                target as ChildSummaryFragment
                target.progressDialog.isShowing
            }
            13 -> {
                Log.e("getGradeSections", message)
                ((target as OwlCallbackHolder).owner as Owl).statusView.update(-1)
            }
            15 -> android.support.v4.media.session.a_2.c = false
            20 -> {
                // On failure the spinner is still shown, backed by an empty adapter.
                Log.e("TypeRecover", message)
                val list = ArrayList<TypeRecover>()
                target as LoginActivity
                val adapter = TypeRecoverAdapter(target.applicationContext, list, target.itemLayout)
                target.recoverTypeAdapter = adapter
                target.recoverTypeSpinner.adapter = adapter
                target.recoverTypeContainer.visibility = View.VISIBLE
                target.progressDialog.dismiss()
            }
            else -> {
                // Unlisted kinds wrap the message in a Throwable and forward it to the target's
                // ResultCallback.
                Log.e("Publications", message)
                val error = Throwable(message)
                (target as ResultCallback).onError(error)
            }
        }
    }

    override fun onResult(first: Any?, second: Any?) {
        when (kind) {
            2 -> {
                val child = first as MobilityChild
                val isString = second is String
                target as MobilityFragment
                // A second value other than the String "_MAP", including a non-String, opens
                // LeavingSchoolManager. The child is put into DataHolder before launch, under a
                // key that differs per screen.
                if (isString && second == "_MAP") {
                    val intent = Intent(target.requireContext(), MapMobility::class.java)
                    DataHolder.put(child, "_child_map")
                    target.requestLauncher.launch(intent)
                } else {
                    val intent = Intent(target.requireContext(), LeavingSchoolManager::class.java)
                    DataHolder.put(child, "_child")
                    target.requestLauncher.launch(intent)
                }
            }
            // The list is rebuilt from the response, and "Otro" is appended last. The adapter is
            // notified before a selection is made.
            3 -> {
                val people = first as List<*>
                target as LeavingSchoolManager
                target.people.clear()
                val items = target.people
                items.addAll(people as Collection<MobilityPerson>)
                items.add(MobilityPerson("Otro", "_OTRO"))
                val adapter: BaseAdapter = target.listPatMatAdapter
                adapter.notifyDataSetChanged()
                val size = items.size
                var i = 0
                // Selects the first person whose idPerRec equals the child's. With no child, an
                // entry with a null idPerRec matches. With no match, the spinner selection is left
                // unchanged.
                while (i < size) {
                    val idPerRec = (items[i] as MobilityPerson).idPerRec
                    val child = target.child
                    if (idPerRec != child?.idPerRec) {
                        i++
                        continue
                    }
                    target.binding.personSpinner.setSelection(i, true)
                    break
                }
                // Shown only when hidden, so repeated results do not call show twice.
                if (!target.progress.isShowing) {
                    target.progress.show()
                }
                val controller = target.controller
                val context = target.binding.root.context
                val handler = MobilityResultHandler(target, 4)
                val sharedPreferences: SharedPreferences? = context.getSharedPreferences("pref_user", 0)
                val builder = StringBuilder()
                var baseUrl = "https://google.com/"
                if (sharedPreferences != null) {
                    val saved = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                        StringHelpers.preferenceString(sharedPreferences, "urlSchool", "https://google.com/")
                    } else {
                        "https://google.com/"
                    }
                    // A saved base of one character or less is ignored and the default is kept.
                    // Otherwise a trailing slash is ensured, e.g. "abc" becomes "abc/".
                    if (saved.length > 1) {
                        baseUrl = if (!StringHelpers.hasSuffix(saved, 1, "/")) saved + "/" else saved
                    }
                }
                val url = BuilderHelpers.appendPath(builder, baseUrl, "/Movilidad/Listar")
                // Without preferences, the header carries empty idPeople and token values.
                val observable = ApiClient.service(context)
                    .fetch(
                        url,
                        RequestHeader(
                            if (sharedPreferences == null) "" else sharedPreferences.getString("idPeople", ""),
                            if (sharedPreferences != null) sharedPreferences.getString("token", "") else ""
                        )
                    )
                    .b(ResponseMapper(26)).h(IoSchedulers.io).f(MainThreadSchedulers.mainThread())
                val observer = ObserverAdapter(handler, 5)
                observable.a(observer)
                // Replaces any observer previously stored on the controller.
                controller.disposable = observer
            }
            else -> {
                val item = first as AssistanceItem
                second as String
                target as AssistanceFamAdvancedDetails
                val intent = target.intent
                val idAsi = item.idAsi
                // Null idAsi or tipAsi are sent as "" so the extras are never null.
                intent.putExtra("idAsi", idAsi ?: "")
                val tipAsi = item.tipAsi
                intent.putExtra("type", tipAsi ?: "")
                val currentDate: Date = target.currentDate
                // Locale.US keeps the date digits ASCII whatever the device locale.
                intent.putExtra("dateTxt", DateFormatter.format("dd/MM/yyyy", currentDate, Locale.US))
                DataHolder.put(item, "_assistance_adv_item")
                // -1 is Activity.RESULT_OK. The result intent is set before the back dispatch
                // closes the screen.
                target.setResult(-1, intent)
                target.onBackPressedDispatcher.c()
            }
        }
    }

    /**
     * Runs under the session lock, so the state read and finishClose cannot interleave with other
     * holders of that lock. The opener is stopped in every state.
     */
    override fun onFailure(error: Throwable) {
        synchronized((target as CameraSession).lock) {
            target.opener.stop()
            val state = StateNames.ordinalOf(target.state)
            // Only state ordinals 3, 5 and 6 lead to finishClose. A CancellationException never
            // does, so a cancelled open is neither logged nor closed here.
            if ((state == 3 || state == 5 || state == 6) && error !is CancellationException) {
                CameraLog.warn("CaptureSession", "Opening session with fail " + StateNames.nameOf(target.state), error)
                target.finishClose()
            }
        }
    }

    override fun onSessionExpired() {
        when (kind) {
            6 -> {
                target as PublicationsFragment
                target.loadingDialog.dismiss()
                SessionHelper.closeSession(target.activity)
            }
            11 -> {
                target as CoursePublicationsFragment
                SessionHelper.closeSession(target.activity)
            }
            12 -> {
                target as ChildSummaryFragment
                target.progressDialog.isShowing
                SessionHelper.closeSession(target.activity)
            }
            13 -> {
                target as OwlCallbackHolder
                (target.owner as Owl).statusView.update(-1)
                SessionHelper.closeSession(target.owner as Owl)
            }
            15 -> SessionHelper.closeSession(target as FilterPublicationsActivity)
            else -> {
            }
        }
    }

    /**
     * The kind decides which callback type the target is and which content type is expected. A
     * mismatch throws ClassCastException.
     */
    override fun accept(content: Any?) {
        when (kind) {
            1 -> {
                target as ListResultCallback

                target.onSuccess(content as List<*>)
            }
            18 -> {
                target as HeaderResultCallback

                target.onSuccess(content as HeaderResponse)
            }
            24 -> {
                target as BooleanResultCallback

                target.onSuccess(content as Boolean)
            }
            else -> {
                target as ArrayListResultCallback

                target.onSuccess(content as ArrayList<*>)
            }
        }
    }

    override fun onListLoaded(content: ArrayList<*>) {
        when (kind) {
            6 -> {
                target as PublicationsFragment
                // A new formatter per call, since SimpleDateFormat is not thread-safe.
                val formatear_hora = SimpleDateFormat("hh:mm a", Locale("es"))
                val temp_publications = ArrayList<PublicationsType>()

                var i = 0
                while (i < content.size) {
                    val academic = content[i] as PublicationManagementAcademic
                    // A "_TAREA" item yields a type-1 entry, preceded by a type-2 entry when
                    // includeDeadlineEntry is set. Any other item yields one type-0 entry. For
                    // example, 3 items with 2 tasks and deadlines on give 5 entries.
                    if (academic.tipGes == "_TAREA") {
                        if (target.includeDeadlineEntry) {
                            PublicationEntries.add(2, academic, formatear_hora, temp_publications)
                        }

                        PublicationEntries.add(1, academic, formatear_hora, temp_publications)
                    } else {
                        PublicationEntries.add(0, academic, formatear_hora, temp_publications)
                    }
                    i++
                }

                // Only the new batch is sorted. It is appended after existing adapter items, not
                // merged with them.
                Collections.sort(temp_publications)

                target.adapter.items.addAll(temp_publications)
                target.adapter.notifyDataSetChanged()
                target.loadingDialog.dismiss()
            }
            11 -> {
                target as CoursePublicationsFragment
                val formatear_hora = SimpleDateFormat("hh:mm a", Locale("es"))
                val temp_publications = ArrayList<PublicationsType>()

                var i = 0
                while (i < content.size) {
                    val academic = content[i] as PublicationManagementAcademic
                    if (academic.tipGes == "_TAREA") {
                        if (target.includeDeadlineEntry) {
                            temp_publications.add(
                                PublicationsType(2, academic, formatear_hora, target.course.isEsTal)
                            )
                        }

                        temp_publications.add(
                            PublicationsType(1, academic, formatear_hora, target.course.isEsTal)
                        )
                    } else {
                        temp_publications.add(
                            PublicationsType(0, academic, formatear_hora, target.course.isEsTal)
                        )
                    }
                    i++
                }

                Collections.sort(temp_publications)

                target.adapter.items.addAll(temp_publications)
                target.adapter.notifyDataSetChanged()

                (target.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                val activity = target.activity as CourseDetailActivity?
                if (activity != null) {
                    activity.setContentLoaded(true)
                }
            }
            12 -> {
                val publications = content as ArrayList<ResumePublicationChild>
                // Only entries for the selected person update the counters. Unknown tip values are
                // ignored, and a later entry of the same tip overwrites an earlier one.
                for (i in publications) {
                    target as ChildSummaryFragment
                    if (i.idPer == target.selectedPersonId) {
                        if (i.tip == "_NOTICIA") {
                            target.unreadNewsText.text = i.noLei.toString()
                        } else if (i.tip == "_MENSAJE") {
                            target.unreadMessagesText.text = i.noLei.toString()
                        }
                    }
                }
            }
            13 -> {
                target as OwlCallbackHolder
                val owl = target.owner as Owl
                owl.sections.addAll(content as Collection<Section>)
                val sectionNames = arrayOfNulls<String>(content.size)
                for (i in 0 until content.size) {
                    val section = content[i] as Section
                    // For example, grade 3 and section B give 3 "B".
                    sectionNames[i] = section.nameGrade + " \"" + section.nameSec + "\""
                    // The last matching section wins. With no match the previous index is kept.
                    if (owl.selectedSectionId == section.idSec) {
                        owl.selectedSectionIndex = i
                    }
                }

                owl.sectionSpinner.adapter = ArrayAdapter(
                    owl,
                    R.layout.custom_spinner_item,
                    sectionNames
                )
                owl.sectionSpinner.setSelection(owl.selectedSectionIndex)
                val session = owl.session
                val applicationContext = owl.applicationContext
                // Grades load only after the spinner has its adapter and selection.
                GradeLoader(applicationContext, session).load(SectionResultHandler(this, 3))
            }
            15 -> {
                for (i in content as ArrayList<ChildFamily>) {
                    target as FilterPublicationsActivity
                    // Codes absent from selectionByCode default to selected.
                    val p1 = if (target.selectionByCode[i.code] != null) target.selectionByCode[i.code]!! else true
                    val adapter = target.childAdapter
                    val items = adapter.items as ArrayList<SelectableChild>
                    val p = SelectableChild(
                        i.idAluCicLec, i.idAlu, i.code, i.name, i.apApt, i.apMat, i.description, i.urlFot, i.grade, i.section, i.idGradEnc,
                        i.idSecEnc, i.dni, i.fecNac, i.sex, i.tut, i.codTut, i.sexTut, i.urlFotTut, i.codGra, i.codGraEnc, i.idAluDes
                    )

                    p.selected = p1
                    items.add(p)
                    // Each insert is announced at its own index, so the list animates per item.
                    adapter.notifyItemInserted(items.size - 1)
                }
            }
            20 -> {
                target as LoginActivity

                val adapter = TypeRecoverAdapter(
                    target.applicationContext, content,
                    target.itemLayout
                )
                target.recoverTypeAdapter = adapter
                target.recoverTypeSpinner.adapter = adapter
                // Assumes at least one entry, since index 0 is read. The listener is attached
                // after the first selection is stored.
                target.selectedRecoverType = (target.recoverTypeAdapter.items as ArrayList<*>)[0] as TypeRecover
                target.recoverTypeSpinner.onItemSelectedListener = SpinnerSelectionListener(this, 20)
                target.progressDialog.dismiss()
            }
            else -> (target as ResultCallback).onResult(null, content)
        }
    }

    override fun onRequestFailed(key: String?, item: Throwable?) {
    }

    override fun onCloseMenu(key: MenuModel, item: Boolean) {
        (target as androidx.appcompat.app.a_2).O(key)
    }

    override fun onMessage(key: String?) {
    }

    /**
     * TextUtils.isEmpty is true for both null and "". Such events are dropped, and the error is
     * reported only if a runtime exists. Valid events are posted to the scheduler rather than
     * logged on the calling thread.
     */
    override fun logEvent(key: String?, item: String?, c: Bundle?) {
        val empty = TextUtils.isEmpty(key)
        target as EventService
        if (empty) {
            val runtime = target.runtime
            if (runtime != null) {
                val log = runtime.log
                // Must pass before the log's error reporter is used.
                MeasurementRuntime.checkInitialized(log)
                log.errors.report(item, "AppId not known when logging event")
            }
            return
        }
        target.scheduler().post(LogEventRunnable(this, key, item, c, 9))
    }

    /**
     * A null package name becomes a NullPointerException, because this provider must not return
     * null.
     */
    override fun get(): Any {
        val packageName: String? = ((target as ContextModule).context as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun parentEnd(): Int {
        target as androidx.recyclerview.widget.a_2
        return target.e0 - target.paddingRight
    }

    override fun childStart(view: View): Int {
        // The cast requires ItemLayoutParams on every child; other params throw
        // ClassCastException. The left margin is counted as part of the child.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        target as androidx.recyclerview.widget.a_2
        return androidx.recyclerview.widget.a_2.L(view) - layoutParams.leftMargin
    }

    override fun onItemsReceived(alumnos: ArrayList<*>?) {
    }

    /**
     * Returns true even when the window has no callback.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val callback: Window.Callback? = (target as androidx.appcompat.app.a_2).c0.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun onStarted() {
    }

    override fun onFinished() {
    }

    override fun childAt(grade: Int): View? {
        target as androidx.recyclerview.widget.a_2
        return target.F(grade)
    }

    override fun onSuccess(value: Any?) {
        value as Void?
    }

    override fun parentStart(): Int {
        target as androidx.recyclerview.widget.a_2
        return target.paddingLeft
    }

    override fun childEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        target as androidx.recyclerview.widget.a_2
        // The right margin is counted as part of the child, matching childStart.
        return androidx.recyclerview.widget.a_2.O(view) + layoutParams.rightMargin
    }

    /**
     * The preference is saved with apply(), so it is written asynchronously. The ratification
     * screen opens only when the answer is true.
     */
    override fun onRatificationAnswered(p1: Boolean) {
        target as SiaNetActivity

        val newShowPopUp: SharedPreferences.Editor = target.preferences.edit()
        newShowPopUp.putBoolean("show_pop_up_rat", p1)
        newShowPopUp.apply()

        if (p1) {
            val intent = Intent(target.applicationContext, MessageRatificacion::class.java)
            target.ratificationLauncher.launch(intent)
        }
    }

    override fun onSelected(u: SelectionItem?) {
    }

    /**
     * Null settings give an already completed task, and no reports are collected or sent.
     * Otherwise the returned task completes only once both the pending collection and the report
     * sending have completed.
     */
    override fun then(settings: Any?): Task<Void?> {
        val task: Task<Void?>
        if ((settings as AppSettings?) == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            task = Tasks.forResult<Void?>(null)
        } else {
            val tasks = arrayOfNulls<Task<*>>(2)
            val controller = (target as CrashSendTask).controller
            tasks[0] = CrashController.collectPending(controller)
            tasks[1] = controller.reportCoordinator.sendReports(controller.executors.background, null)
            task = Tasks.whenAll(*tasks)
        }
        return task
    }

    /**
     * A frame whose image cannot be acquired is skipped. Otherwise the completion listener, which
     * runs after either success or failure, is handed the frame.
     */
    override fun analyze(g0: FrameProxy) {
        val w: Image? = g0.source.acquireImage()
        if (w != null) {
            val bitmapTensorImage = VisionImage.fromMediaImage(w, g0.info.rotationDegrees())
            val task = ScannerFactory.client(ScanOptions(256)).process(bitmapTensorImage)
            val handler = ScanSuccessHandler(this, 11)
            task.addOnSuccessListener(SuccessListenerAdapter(handler, 21))
                .addOnFailureListener(FailureHandler(2))
                .addOnCompleteListener(FrameCloseListener(g0, 5))
        }
    }

    /**
     * Builds decode options from the request. The config is forced to ARGB_8888 in two cases: the
     * request has transformations and its config is not in BitmapConfigs.transformationSafe, or
     * the config is HARDWARE and isHardwareConfigAllowed refuses it. For example, HARDWARE with
     * the allowHardware extra false becomes ARGB_8888, and that value is written into the extras.
     */
    fun options(request: LoadRequest, size: TargetSize): DecodeOptions {
        val context = request.context
        val configKey = ImageExtraKeys.bitmapConfig
        var config: Bitmap.Config? = ExtraLookup.valueOf(request, configKey) as Bitmap.Config?
        val rgb565Key = ImageExtraKeys.allowRgb565
        val allowRgb565 = ExtraLookup.valueOf(request, rgb565Key) as Boolean
        val transformationsKey = TransformationKeys.transformations
        val noTransformations = (ExtraLookup.valueOf(request, transformationsKey) as List<*>).isEmpty()
        var rgb565 = false
        // 0 marks a config that cannot be kept for the transformations or for hardware bitmaps
        val validForTransformations = if (!noTransformations &&
            !ArrayUtils.contains(BitmapConfigs.transformationSafe, ExtraLookup.valueOf(request, configKey) as Bitmap.Config?)
        ) 0 else 1
        val validForHardware = if ((ExtraLookup.valueOf(request, configKey) as Bitmap.Config?) == Bitmap.Config.HARDWARE &&
            !isHardwareConfigAllowed(request, ExtraLookup.valueOf(request, configKey) as Bitmap.Config)
        ) 0 else 1
        if (validForTransformations == 0 || validForHardware == 0) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB565 is enabled only when the request allows it, has no transformations, and the
        // resulting config is not ALPHA_8. The config here is the possibly replaced one.
        if (allowRgb565 && (ExtraLookup.valueOf(request, transformationsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        ) {
            rgb565 = true
        }
        val defaults = request.defaults.extras.values
        val overrides = request.extras.values
        // Defaults are copied first and overrides are added with putAll, so a key present in both
        // takes the request's own value. LinkedHashMap keeps the defaults' key order.
        val merged = LinkedHashMap<Any?, Any?>(defaults)
        merged.putAll(overrides)
        val extras = MapUtils.toMutableCopy(merged)
        // The config is written only when it differs from what the request already resolves to. A
        // null config removes the key instead of storing null.
        if (config != (ExtraLookup.valueOf(request, configKey) as Bitmap.Config?)) {
            if (config != null) {
                extras[configKey] = config
            } else {
                extras.remove(configKey)
            }
        }
        // Only a changed rgb565 flag is stored, so an unchanged request keeps its extras as
        // merged.
        if (rgb565 != (ExtraLookup.valueOf(request, rgb565Key) as Boolean)) {
            extras[rgb565Key] = rgb565
        }
        val extraValues = ExtraValues(ImmutableMaps.freeze(extras))
        val diskPolicy = request.diskPolicy
        val networkPolicy = request.networkPolicy
        val scale = request.scale
        val precision = request.precision
        val fileStore = request.fileStore
        val memoryPolicy = request.memoryPolicy
        return DecodeOptions(context, size, scale, precision, null, fileStore, memoryPolicy, diskPolicy, networkPolicy, extraValues)
    }

    override fun onEntriesReceived(list: ArrayList<*>?) {
    }

    fun updateText(text: String) {
        (target as TextHolder).update(text)
    }

    private fun noOp() {}

    /**
     * Prefers the view target's context over the request context. It unwraps ContextWrapper layers
     * until one is a LifecycleOwner. It returns null for a null context, or when the chain reaches
     * a non-wrapper that owns no lifecycle.
     */
    companion object {
        @JvmStatic
        fun findLifecycle(request: LoadRequest): Lifecycle? {
            val viewTarget = request.target
            var context: Context? = if (viewTarget != null) viewTarget.view.context else request.context
            while (context !is LifecycleOwner) {
                if (context !is ContextWrapper) {
                    return null
                }
                context = context.baseContext
            }
            return (context as LifecycleOwner).lifecycle
        }

        /**
         * A non-HARDWARE config is always allowed. HARDWARE needs the allowHardware extra, and is
         * refused for a view that is attached to a window but not hardware accelerated. A detached
         * view, or no view target at all, passes.
         */
        @JvmStatic
        fun isHardwareConfigAllowed(request: LoadRequest, config: Bitmap.Config): Boolean {
            if (config != Bitmap.Config.HARDWARE) {
                return true
            }
            if (!(ExtraLookup.valueOf(request, ImageExtraKeys.allowHardware) as Boolean)) {
                return false
            }
            val viewTarget = request.target
            if (viewTarget != null) {
                val view = viewTarget.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
    }
}
