package app.dispatch2

import admin.callbacks.ErrorCallback
import admin.callbacks.ListCallback

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer as LifecycleObserver
import androidx.work.impl.WorkDatabase

import api.RequestFactory

import catalog.CatalogItem

import changes.ChildChange

import com.google.android.gms.common.internal.K_2
import com.todkars.shimmer.ShimmerRecyclerView

import comparators.ComparatorAdapter

import components.ContextComponent

import consumers.ItemConsumer

import core.ServiceComponent

import dashboard.HomeFragment
import dashboard.PublicationsFragment

import data.RequestQueueProvider

import dispatch.CallbackDispatcher

import disposables.SubscriptionHandle

import events.EventsFragment

import functions.UnaryFunction

import handlers.ErrorHandler

import helpers.AppHelper

import http.HttpError

import incidences.IncidenceFragment

import io.reactivex.rxjava3.core.Observer

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import kotlin.jvm.internal.j_2

import listeners.ObjectListener

import logging.ErrorLogger

import mainthread.MainThreadSchedulers

import mapping.Mapper
import mapping.MapperInput

import measurement.MeasurementService
import measurement.SessionComponent

import models.Student

import nodes.ChildKey

import pe.telbevio.R
import pe.telbevio.modules.comment.tutProf.CommentCourses
import pe.telbevio.modules.comment.tutProf.CommentStudentEdit
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.modules.reception.visitor.ListVisitities
import pe.telbevio.profile.mobility.dashboard.DashboardMobility
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.tools.constructors.owl.Section
import pe.telbevio.tools.constructors.publications.ResumePublicationChild
import pe.telbevio.tools.constructors.teacher.CourseList

import presenters.PublicationPresenter
import presenters.PublicationView

import providers.InstanceFactory

import records.RecordsFragment

import responses.ResponseCallback

import results.ResultData

import schedulers.BackgroundSchedulers

import selectors.StudentSelector

import settings.TitleFragment

import sheets.CategorySheet

import sorting.ListSorter

import students.StudentFragment

import subscribers.CallbackObserver

import support.ContextHolder
import support.EntryMap

import utilities.Assertions

import visitors.Visitor

/**
 * Shared callback that forwards every event to [target]; [kind] selects which screen or
 * component the target is and therefore how the event is handled.
 */
class TaskDispatcher : ResponseCallback, ItemConsumer, Observer<Any>, InstanceFactory, Mapper,
    LifecycleObserver<Any?>, ListCallback, ErrorCallback, ObjectListener {

    /**
     * Fixed at construction. Each method casts target to the type that belongs to its kind, so a
     * mismatched pair fails with ClassCastException on the first call, not here.
     */
    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(component: ServiceComponent) {
        kind = 20
        K_2.h(component)
        target = component
    }

    constructor(entryMap: EntryMap) {
        kind = 19
        // Copies the entries at construction time, so later edits to entryMap.items are not seen,
        // and the stored map rejects writes.
        target = Collections.unmodifiableMap(HashMap(entryMap.items))
    }

    /**
     * Kinds 8, 12 and 28 get their own holder; every other kind gets an empty HashMap, which
     * trackChildChange depends on.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            8 -> AtomicBoolean(false)
            12 -> ReentrantLock()
            28 -> SparseArray<Any>(10)
            else -> HashMap<Any?, Any?>()
        }
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 15
        target = workDatabase
    }

    constructor(function: UnaryFunction) {
        kind = 7
        // The cast throws at construction if the function is not a j_2, not when map is later
        // called.
        target = function as j_2
    }

    override fun onError(e: Throwable) {
        when (kind) {
            // These kinds deliberately swallow errors.
            1, 4, 5, 13, 18 -> return
            3 -> {
                val presenter = target as PublicationPresenter
                ErrorLogger.logError(e, StringBuilder(), "", presenter.tag as String)
                val view = presenter.view as PublicationView?
                if (view != null) {
                    (view as PublicationDetails).showMessage("Error en cargar los datos.")
                    // The message is shown for every error first. The status code only adds a log
                    // line, and 401 also logs out; other codes add nothing.
                    if (e is HttpError) {
                        when (e.code) {
                            400 -> Log.d(presenter.tag as String, "onError: BAD REQUEST")
                            401 -> {
                                Log.d(presenter.tag as String, "onError: NOT AUTHORIZED")
                                (presenter.view as PublicationDetails).logout()
                            }
                            403 -> Log.d(presenter.tag as String, "onError: FORBIDDEN")
                            404 -> Log.d(presenter.tag as String, "onError: NOT FOUND")
                            500 -> Log.d(presenter.tag as String, "onError: INTERNAL SERVER ERROR")
                            502 -> Log.d(presenter.tag as String, "onError: BAD GATEWAY")
                        }
                    }
                }
            }
            10 -> {
                val self = target as StudentFragment
                if (self.loading.isShowing) {
                    self.loading.dismiss()
                }
                self.showSnackbar(self.binding.root as RelativeLayout, "No se pudo conectar con el servidor.")
            }
            11 -> {
                val self = target as RecordsFragment
                (self.binding.recycler as ShimmerRecyclerView).p0()
                (self.binding.recycler as ShimmerRecyclerView).visibility = View.GONE
                (self.binding.emptyCard as CardView).visibility = View.VISIBLE
                // Without a message the list is still hidden, but no snackbar appears.
                val message = e.message
                if (message != null) {
                    self.showSnackbar(self.binding.container as LinearLayout, message)
                }
            }
            26 -> {
                val self = target as IncidenceFragment
                // A null message is shown as the text "null".
                self.showMessage(self.binding.root as RelativeLayout, e.message.toString())
            }
            else -> {
                val self = target as LeavingSchoolManager
                if (self.progress.isShowing) {
                    self.progress.dismiss()
                }
                self.showAlert(self.binding.root, e.message.toString())
            }
        }
    }

    private fun ignoreError(error: Throwable) {

    }

    override fun N(o: Any) {
        val content = o as String
        val view = (target as PublicationPresenter).view as PublicationView?
        if (view != null) {
            (view as PublicationDetails).openFile(content, "_CONSTANCIA", "constancia.pdf")
        }
    }

    override fun onResponse(o1: Any?, o2: Any?) {
        when(kind) {
            1 -> {
                val response = o1 as CourseList
                val message = o2 as String
                val self = target as CommentCourses

                val intent = Intent((self.b.root as RelativeLayout).context, CommentStudentEdit::class.java).apply {
                    putExtra("idSec", self.idSec)
                    putExtra("idGra", self.idGra)
                    putExtra("type", "_TEACHER")
                    putExtra("courseName", response.cur)
                    putExtra("idCurAsi", response.idCurAsi)
                    putExtra("isTal", response.idTal)
                    // With no section name this is the grade name alone; otherwise it is the grade
                    // and the quoted section, e.g. grade 3 and section A give 3 "A".
                    putExtra("graSec",
                        if ((self.dataGrade[self.positionGrade] as Section).nameSec.isNullOrEmpty())
                            (self.dataGrade[self.positionGrade] as Section).nameGrade
                        else
                            ((self.dataGrade[self.positionGrade] as Section).nameGrade ?: "") + " \"" + ((self.dataGrade[self.positionGrade] as Section).nameSec ?: "") + "\""
                    )
                }
                self.startActivity(intent)
            }
            4 -> {
                val response = o1 as ConfigResponse?
                val self = target as TitleFragment
                self.u0().findViewById<TextView>(R.id.tvTitle).text = response?.tit
            }
            5 -> {
                val response = o1 as Visitor
                val message = o2 as String
                val self = target as ListVisitities

                // Reuses the activity's own intent as the result. Missing fields are sent as empty
                // strings, so the caller never reads null extras.
                val returnIntent = self.intent
                returnIntent.putExtra("idPerEnc", response.idPerEnc ?: "")
                returnIntent.putExtra("codPer", response.codPer ?: "")
                returnIntent.putExtra("name", response.desCod ?: "")

                self.setResult(Activity.RESULT_OK, returnIntent)
                self.finish()
            }
            10 -> {
                val response = o1 as List<Student>
                val self = target as StudentFragment

                if (self.loading.isShowing){
                    self.loading.dismiss()
                }

                self.dataStudent.clear()
                self.dataStudent.addAll(response)
                ListSorter.sortWith(self.dataStudent, ComparatorAdapter(StudentSelector(4), 4))
                // For an empty list the previous selectedStudent stays selected and is not shown
                // again.
                if (self.dataStudent.isNotEmpty()) {
                    self.selectedStudent = self.dataStudent[0] as Student
                    self.showStudent()
                }
            }
            11 -> {
                val response = o1 as ArrayList<*>
                val self = target as RecordsFragment

                self.data.clear()
                (self.data as MutableList<Any?>).addAll(response)
                self.adapter.notifyDataSetChanged()

                (self.binding.recycler as ShimmerRecyclerView).p0()
                if (self.data.isEmpty()){
                    (self.binding.recycler as ShimmerRecyclerView).visibility = View.VISIBLE
                    (self.binding.emptyCard as CardView).visibility = View.GONE
                }
            }
            13 -> {
                val response = o1 as ConfigResponse?
                val self = target as FilesPsListCategoryActivity
                self.binding.title.text = response?.tit
            }
            18 -> {
                val response = o1 as ConfigResponse
                val self = target as CategorySheet
                self.title = response.tit
                self.titleView.text = response.tit
            }
            26 -> {
                val response = o1 as List<*>
                val self = target as IncidenceFragment

                self.incidences.clear()
                (self.incidences as MutableList<Any?>).addAll(response)
                (self.binding.emptyCard as CardView).visibility = if (self.incidences.isEmpty()) View.GONE else View.VISIBLE
                self.adapterIncidence.notifyDataSetChanged()
            }
            else -> {
                val response = o1 as List<*>
                val self = target as LeavingSchoolManager
                self.listMedTrans.clear()
                (self.listMedTrans as MutableList<Any?>).addAll(response)
                // The "Otro" entry is appended after the loaded items, so it is always last and
                // its position changes with the list size.
                self.listMedTrans.add(CatalogItem("0", "Otro"))
                self.listMedTransAdapter.notifyDataSetChanged()

                // Select the transport option that matches the loaded record
                for (i in 0 until self.listMedTrans.size) {
                    val vo = self.listMedTrans[i] as CatalogItem
                    // With no detail loaded this compares against the text "null". Only the first
                    // match is selected.
                    if (vo.idTabMaeDet == "${self.detail?.idMedTra}") {
                        self.binding.spinnerMedTrans.setSelection(i, true)
                        self.binding.textMedTrans.text = "${self.detail?.medTra}"
                        break
                    }
                }
                self.progress.let {
                    if (!it.isShowing){
                        it.show()
                    }
                }
                val controller = self.controller
                val observable = AppHelper.fetchData(
                    self.applicationContext,
                    self.pd.getToken()
                )
                    .h(BackgroundSchedulers.io)
                    .f(MainThreadSchedulers.mainThread())
                // The disposable is kept on the controller so the follow-up fetch can be cancelled
                // from there.
                val observer = CallbackObserver(CallbackDispatcher(self, 29), 2)
                observable.a(observer)
                controller.disposable = observer
            }
        }
    }

    override fun create(): Any {
        // Needs a CallbackDispatcher whose own target is a ContextHolder; any other pairing throws
        // here.
        val self = target as CallbackDispatcher
        val context = (self.target as ContextHolder).context
        return ContextComponent(context)
    }

    override fun m(handle: SubscriptionHandle) {}
    override fun onUnauthorized() {
        when(kind){
            16 -> {
                val self = target as EventsFragment
                // The dialog is dismissed before logout so it does not outlive the screen.
                self.loadingDialog.dismiss()
                AppHelper.logout(self.D())
            }
            else -> {
                val self = target as PublicationsFragment
                AppHelper.logout(self.D())
            }
        }
    }
    override fun n() {}
    override fun onChanged(value: Any?) {
        if (value as LifecycleOwner? != null) {
            val self = target as DialogFragment
            // Only fragments with W0 set get their view placed into the dialog.
            if (self.W0) {

                val mView = self.w0()
                // A view that already has a parent cannot be set as a dialog's content view, so
                // this fails early with a clearer message.
                if (mView.parent != null) {
                    throw IllegalStateException("DialogFragment can not be attached to a container view")
                }

                // Without a dialog the view is left unattached.
                if (self.a1 != null) {
                    if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                        Log.d("FragmentManager", "DialogFragment $this setting the content view on ${self.a1}")
                    }
                    self.a1.setContentView(mView)
                }
            }
        }
    }

    override fun accept(p0: Any) {
        when(kind) {
            2 -> {
                val self = target as ErrorHandler
                self.onError(p0 as Throwable)
            }
            9 -> {
                val self = target as TaskDispatcher
                // The inner dispatcher must use a kind whose onResponse branch reads a list from
                // o1 and ignores o2. Kinds 1 and 5 cast o2 to String and throw on null.
                self.onResponse(p0 as List<*>, null)
            }
            17 -> {
                val self = target as CallbackDispatcher
                self.onResponse(p0 as ResultData, null)
            }
            else -> {
                val self: DashboardMobility = target as DashboardMobility
                self.refresh()
            }
        }
    }

    override fun onList(list: ArrayList<*>) {
        when(kind){
            16-> {
                val self = target as EventsFragment
                val adapter = self.eventAdapter
                val items = adapter.items
                items.clear()
                (items as MutableList<Any?>).addAll(list)
                adapter.notifyDataSetChanged()
                self.showEvents()
                // The count is raised before the follow-up request is queued and lowered for this
                // list only afterwards, so it never dips between the two loads.
                self.loadingState.update(1)
                val wrapped = RequestFactory.eventsRequest(CallbackDispatcher(this, 19), self.userId, self.token, self.startDate, self.endDate)
                RequestQueueProvider.getInstance(self.D()).add(wrapped)
                self.loadingState.update(-1)
            }
            21 -> {
                val self = target as HomeFragment
                (self.agendaAdapter.items as MutableList<Any?>).addAll(list)
                self.agendaAdapter.notifyDataSetChanged()

                val size = self.agendaAdapter.items.size
                // Exactly one item takes the singular form; 0 and 2 or more take the plural.
                self.binding.countText.text = if(size == 1) "$size agenda de hoy" else "$size agendas de hoy"
                if(self.agendaAdapter.items.size <= 0)
                    self.binding.agendaContainer.visibility = View.GONE
                else
                    self.binding.agendaContainer.visibility = View.VISIBLE

                self.loadingState.update(-1)
            }
            else -> {
                val self = target as PublicationsFragment
                val iterator = list.iterator()
                while(iterator.hasNext()){
                    val item = iterator.next() as ResumePublicationChild
                    if(item.tip!!.trim().equals("TODOS", true)) {
                        self.publicationAdapter.setUnread(item.noLei, item.idPer)
                    }
                }
                self.loadingState.update(-1)
            }
        }
    }

    override fun onError(s: String) {
        when(kind) {
            16 -> {
                val self = target as EventsFragment
                self.loadingState.update(-1)
                Log.e("Message",s)
                return
            }
            21 -> {
                val self = target as HomeFragment
                Log.e("getPublicationsList",s)
                self.loadingState.update(-1)
                return
            }
        }
        // Every kind except 16 and 21 must target a PublicationsFragment.
        val target1 = target as PublicationsFragment
        target1.loadingState.update(-1)
    }

    override fun map(p0: MapperInput): Any? {
        return (target as UnaryFunction).invoke(p0)
    }

    /**
     * Folds a new change into the pending one for the same child key, so each key holds at most
     * one net change. The map comes from the default branch of the kind-only constructor. The
     * rules by event type: 2 after 1 becomes 4 carrying the old node; 1 after 2 cancels and drops
     * the key; 1 after 4 keeps the earliest old node; 4 after 2 stays 2 with the new node; 4 after
     * 4 keeps the first old node. Any other pair throws.
     */
    fun trackChildChange(change: ChildChange) {
        val self = target as HashMap<Any?, Any?>
        val eventType = change.eventType
        Assertions.assertWithMessage("Only child changes supported for tracking", eventType == 2 || eventType == 4 || eventType == 1)
        val snapshotKey = change.childKey

        Assertions.assertTrue(snapshotKey != ChildKey.NONE)
        if (self.containsKey(snapshotKey)) {
            val oldChange = self[snapshotKey] as ChildChange
            val oldEventType = oldChange.eventType
            val snapshotNode = change.node
            if (eventType == 2 && oldEventType == 1) {
                self[snapshotKey] = ChildChange(4, snapshotNode, snapshotKey, null, oldChange.node)
            } else if (eventType == 1 && oldEventType == 2) {
                self.remove(snapshotKey)
            } else if (eventType == 1 && oldEventType == 4) {
                self[snapshotKey] = ChildChange(1, oldChange.oldNode, snapshotKey, null, null)
            } else if (eventType == 4 && oldEventType == 2) {
                self[snapshotKey] = ChildChange(2, snapshotNode, snapshotKey, null, null)
            } else if (eventType != 4 || oldEventType != 4) {
                throw IllegalStateException("Illegal combination of changes: " + change + " occurred after " + oldChange)
            } else {
                self[snapshotKey] = ChildChange(4, snapshotNode, snapshotKey, null, oldChange.oldNode)
            }
        } else {
            self[snapshotKey] = change
        }
    }

    // region [ Session tracking ]
    fun checkForeground() {
        val self = target as SessionComponent
        self.checkOnWorkerThread()
        val sessionManager = self.service as MeasurementService

        MeasurementService.checkPrefs(sessionManager.prefs)
        // On expiry the flag is always set, but a session starts at once only in the foreground.
        // Otherwise the flag waits for the next updateSession.
        if (sessionManager.prefs.isSessionExpired(System.currentTimeMillis())) {
            MeasurementService.checkPrefs(sessionManager.prefs)
            sessionManager.prefs.startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                MeasurementService.checkLogger(sessionManager.logger)
                sessionManager.logger.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun updateSession(time: Long) {
        val self = target as SessionComponent
        self.checkOnWorkerThread()
        self.checkInitialized()

        val sessionManager = self.service as MeasurementService
        MeasurementService.checkPrefs(sessionManager.prefs)
        // Expiry is tested before lastActivityTime is overwritten below.
        val expired = sessionManager.prefs.isSessionExpired(time)
        if (expired) {
            MeasurementService.checkPrefs(sessionManager.prefs)
            sessionManager.prefs.startNewSession.set(true)
            sessionManager.sessionTimer().reset()
        }
        MeasurementService.checkPrefs(sessionManager.prefs)
        sessionManager.prefs.lastActivityTime.set(time)
        // The flag can already be true from checkForeground without expiry now, so a pending start
        // also runs on the next activity.
        if (sessionManager.prefs.startNewSession.get()) {
            startSession(time)
        }
    }

    fun startSession(time: Long) {
        val self = target as SessionComponent
        self.checkOnWorkerThread()
        val sessionManager = self.service as MeasurementService
        // When disabled nothing changes, and startNewSession stays set so a later update retries.
        if (sessionManager.isEnabled()) {
            val prefs = sessionManager.prefs
            MeasurementService.checkPrefs(prefs)
            prefs.lastActivityTime.set(time)
            // Used only for the log line; the stored times all come from the time argument.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            MeasurementService.checkLogger(sessionManager.logger)
            sessionManager.logger.verbose.logValue(elapsedRealtime, "Session started, time")
            // The session id is the start time in whole seconds, e.g. 12345678 ms gives 12345.
            val sessionId = time / 1000L
            val eventLogger = sessionManager.eventLogger
            MeasurementService.checkEventLogger(eventLogger)
            eventLogger.setUserProperty(time, sessionId, "auto", "_sid")
            MeasurementService.checkPrefs(prefs)
            prefs.sessionId.set(sessionId)
            // Cleared only after the id is stored, so a failure before this point leaves the start
            // pending.
            prefs.startNewSession.set(false)

            val bundle = Bundle()

            bundle.putLong("_sid", sessionId)
            MeasurementService.checkEventLogger(eventLogger)
            eventLogger.logEvent("auto", "_s", bundle, time)

            val referrer = prefs.referrer.get()
            // TextUtils.isEmpty treats null and "" alike, so no event is logged without a
            // referrer.
            if (!TextUtils.isEmpty(referrer)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", referrer)
                MeasurementService.checkEventLogger(eventLogger)
                eventLogger.logEvent("auto", "_ssr", bundle2, time)
            }
        }
    }
    // endregion
}
