/*
 * Routes the results, errors and list loads of network and reactive callbacks to one of many
 * screens, picking the behaviour from the integer kind given at construction. Most callback
 * methods switch on kind, cast target to the type that kind expects, and then update that screen's
 * lists, views, dialogs or activity result. A kind paired with a target of another type fails at
 * the cast. Some branches start a follow-up request whose result goes to a CallbackDispatcher
 * built around the same screen with a new kind, so one load leads to the next. The private
 * extensions at the end give the screens' members the names that the branches read.
 */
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

import api.RequestFactory

import catalog.CatalogItem

import com.todkars.shimmer.ShimmerRecyclerView

import comparators.ComparatorAdapter

import consumers.DateSelectionListener

import app.calendar3.ChildProfileFragment
import app.calendar3.AcademicFragment

import app.core3.RequestQueueProvider

import dispatch.CallbackDispatcher

import io.reactivex.rxjava3.disposables.Disposable

import events.EventsFragment

import handlers.ErrorHandler

import helpers.AppHelper

import http.HttpError

import app.dispatch5.FamilyFragment

import io.reactivex.rxjava3.core.Observer

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import app.text.StringHelper

import mainthread.MainThreadSchedulers

import pe.telbevio.tools.constructors.teacher.Student

import pe.telbevio.R
import pe.telbevio.modules.comment.tutProf.CommentCourses
import pe.telbevio.modules.comment.tutProf.CommentStudentEdit
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity
import pe.telbevio.modules.http.request.config.SchoolHeader
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.modules.reception.visitor.ListVisitities
import pe.telbevio.profile.mobility.dashboard.DashboardMobility
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.tools.constructors.owl.Section
import pe.telbevio.tools.constructors.publications.ResumePublicationChild
import pe.telbevio.tools.constructors.teacher.CourseList

import app.response.AttendanceFragment
import app.response.DetailView

import app.ui2.ListFragment
import app.ui2.container
import app.ui2.emptyCard
import app.ui2.recycler

import responses.ResponseCallback

import app.api.dto.ResultData

import schedulers.BackgroundSchedulers

import selectors.StudentSelector

import app.notes.ui.SchoolListFragment

import debit.ui.DebitListFragment

import sorting.ListSorter

import students.StudentFragment

import subscribers.CallbackObserver

import app.visiting.CounterVisitingItem

/**
 * Shared callback that forwards every event to [target]; [kind] selects which screen or
 * component the target is and therefore how the event is handled.
 */
class TaskDispatcher : ResponseCallback, DateSelectionListener, Observer<Any>, ListCallback, ErrorCallback,
    listeners.FileChangeListener, app.ui.callbacks.Cancellable {

    /**
     * Picks the branch in every when below. A kind that no branch lists falls to else, which
     * expects a fixed type: LeavingSchoolManager in onResponse and onError(Throwable),
     * AcademicFragment in onUnauthorized, onList and onError(String), and DashboardMobility in
     * accept.
     */
    val kind: Int
    /**
     * The object every branch casts before use. It is nullable, but no branch checks it for null,
     * so a null target fails at the first cast.
     */
    @JvmField val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds its own target instead of taking one: kind 8 gets AtomicBoolean(false), 12 a
     * ReentrantLock, 28 a SparseArray with capacity 10, and any other kind an empty HashMap.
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

    /**
     * Kinds 1, 4, 5, 13 and 18 drop the error without any output. Each other kind logs it or shows
     * it on its screen.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            1, 4, 5, 13, 18 -> return
            3 -> {
                val presenter = target as AttendanceFragment
                // The error is logged before the view check, so it is recorded even when the
                // fragment has no view.
                StringHelper.logError(e, StringBuilder(), "", presenter.tag as String)
                // A null view means nothing is shown and the HTTP code is not inspected.
                val view = presenter.view as DetailView?
                if (view != null) {
                    (view as PublicationDetails).showError("Error en cargar los datos.")
                    // Only an HttpError gets a code-specific log line, and any code missing from
                    // this list gets none. A 401 also logs the user out through
                    // PublicationDetails.logout.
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
                // The loading dialog is dismissed only while it is showing, and then the
                // connection message is shown whatever the cause was.
                if (self.loading.isShowing) {
                    self.loading.dismiss()
                }
                self.showSnackbar(self.binding.root as RelativeLayout, "No se pudo conectar con el servidor.")
            }
            // The shimmer placeholder and the list are hidden and the empty card is shown. The
            // snackbar appears only when the throwable carries a message.
            11 -> {
                val self = target as ListFragment
                (self.binding.recycler as ShimmerRecyclerView).hideShimmer()
                (self.binding.recycler as ShimmerRecyclerView).visibility = View.GONE
                (self.binding.emptyCard as CardView).visibility = View.VISIBLE
                val message = e.message
                if (message != null) {
                    self.showSnackbar(self.binding.container as LinearLayout, message)
                }
            }
            26 -> {
                val self = target as FamilyFragment
                // toString on a null message gives the text "null", so that is what the user sees.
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

    /**
     * Ignores kind: it always treats target as an AttendanceFragment and the item as a String URL.
     * The URL is opened as "_CONSTANCIA" and saved as constancia.pdf, but only while the fragment
     * has a view.
     */
    override fun onNext(o: Any) {
        val content = o as String
        val view = (target as AttendanceFragment).view as DetailView?
        if (view != null) {
            (view as PublicationDetails).openFile(content, "_CONSTANCIA", "constancia.pdf")
        }
    }

    /** ViewFinder's module-title loaders (kind 13) deliver here as they deliver to onResponse. */
    override fun onResult(result: Any?, extra: Any?) = onResponse(result, extra)

    /**
     * o1 is the payload, and each branch casts it to the type its kind expects. o2 is cast to
     * String only in kinds 1 and 5.
     */
    override fun onResponse(o1: Any?, o2: Any?) {
        when(kind) {
            1 -> {
                val response = o1 as CourseList
                val message = o2 as String
                val self = target as CommentCourses

                // graSec is the grade name alone when the section name is null or empty. Otherwise
                // it is grade, space, and the quoted section: grade 3ro with section A gives 3ro
                // "A".
                val intent = Intent((self.b.root as RelativeLayout).context, CommentStudentEdit::class.java).apply {
                    putExtra("idSec", self.idSec)
                    putExtra("idGra", self.idGra)
                    putExtra("type", "_TEACHER")
                    putExtra("courseName", response.cur)
                    putExtra("idCurAsi", response.idCurAsi)
                    putExtra("isTal", response.idTal)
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
                val response = o1 as pe.telbevio.modules.http.request.config.SchoolHeader?
                val self = target as SchoolListFragment
                (self.binding.root as View).findViewById<TextView>(R.id.tvTitle).text = response?.tit
            }
            5 -> {
                val response = o1 as CounterVisitingItem
                val message = o2 as String
                val self = target as ListVisitities

                // Reuses the activity's launching intent as its result and puts an empty string in
                // place of each null field. The activity then finishes with RESULT_OK, so the
                // caller receives the chosen item.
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

                // The list is replaced and then sorted with StudentSelector(4). The first student
                // after sorting becomes selected. An empty response clears the list but leaves
                // selectedStudent as it was.
                self.dataStudent.clear()
                self.dataStudent.addAll(response)
                ListSorter.sortWith(self.dataStudent, ComparatorAdapter(StudentSelector(4), 4))
                if (self.dataStudent.isNotEmpty()) {
                    self.selectedStudent = self.dataStudent[0] as Student
                    self.showStudent()
                }
            }
            11 -> {
                val response = o1 as ArrayList<*>
                val self = target as ListFragment

                // Replaces the items and then notifies the adapter. On an empty result the list is
                // hidden and the empty card is shown. On a non-empty result the visibility is left
                // as it was.
                self.data.clear()
                (self.data as MutableList<Any?>).addAll(response)
                self.adapter.notifyDataSetChanged()

                (self.binding.recycler as ShimmerRecyclerView).hideShimmer()
                if (self.data.isEmpty()){
                    (self.binding.recycler as ShimmerRecyclerView).visibility = View.GONE
                    (self.binding.emptyCard as CardView).visibility = View.VISIBLE
                }
            }
            13 -> {
                // The header may be null, and then the title is set to null, which leaves the
                // TextView blank.
                val response = o1 as SchoolHeader?
                val self = target as FilesPsListCategoryActivity
                self.binding.title.text = response?.tit
            }
            18 -> {
                // This header is cast as non-null. Its title is both stored through the title
                // extension, which writes nombre, and shown in titleView.
                val response = o1 as SchoolHeader
                val self = target as DebitListFragment
                self.title = response.tit
                self.titleView.text = response.tit
            }
            26 -> {
                val response = o1 as List<*>
                val self = target as FamilyFragment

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
                // The "Otro" entry with id "0" is added after the server items, so it is always
                // the last option.
                self.listMedTrans.add(CatalogItem("0", "Otro"))
                self.listMedTransAdapter.notifyDataSetChanged()

                // Select the transport option that matches the loaded record
                for (i in 0 until self.listMedTrans.size) {
                    val vo = self.listMedTrans[i] as CatalogItem
                    // Compares the catalog id with the string form of detail.idMedTra: idMedTra 3
                    // matches the item whose id is "3". A null detail gives the text "null". Only
                    // the first match is selected.
                    if (vo.idTabMaeDet == "${self.detail?.idMedTra}") {
                        self.binding.spinnerMedTrans.setSelection(i, true)
                        self.binding.textMedTrans.text = "${self.detail?.medTra}"
                        break
                    }
                }
                // The progress dialog is shown before the follow-up fetch, unless it is already on
                // screen.
                self.progress.let {
                    if (!it.isShowing){
                        it.show()
                    }
                }
                val controller = self.controller
                // The fetch runs on the io scheduler and delivers on the main thread. Its result
                // goes to CallbackDispatcher(self, 29) through a CallbackObserver of kind 2.
                val observable = AppHelper.fetchData(
                    self.applicationContext,
                    self.pd.getToken()
                )
                    .subscribeOn(BackgroundSchedulers.io)
                    .observeOn(MainThreadSchedulers.mainThread())
                val observer = CallbackObserver(CallbackDispatcher(self, 29), 2)
                observable.subscribe(observer)
                // The observer is stored as controller.disposable, which is the handle for this
                // subscription.
                controller.disposable = observer
            }
        }
    }

    /**
     * The Disposable is not kept here. Cancelling goes through whatever handle the caller stores.
     */
    override fun onSubscribe(d: Disposable) {}
    /**
     * Kind 16 dismisses its loading dialog before logging out. Every other kind is treated as an
     * AcademicFragment and only logs out.
     */
    override fun onUnauthorized() {
        when(kind){
            16 -> {
                val self = target as EventsFragment
                self.loadingDialog.dismiss()
                AppHelper.logout(self.requireActivity())
            }
            else -> {
                val self = target as AcademicFragment
                AppHelper.logout(self.requireActivity())
            }
        }
    }
    override fun onComplete() {}

    /**
     * Kind 2 passes the value as a Throwable to ErrorHandler. Kinds 9 and 17 pass it on to a
     * nested dispatcher's onResponse with a null message, so the nested object's own kind decides
     * what happens. Other kinds ignore the value and refresh DashboardMobility.
     */
    override fun accept(p0: Any) {
        when(kind) {
            2 -> {
                val self = target as ErrorHandler
                self.onError(p0 as Throwable)
            }
            9 -> {
                val self = target as TaskDispatcher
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

    /**
     * Kind 16 replaces the event items and shows them. It then queues an events request for
     * startDate to endDate, whose result goes to CallbackDispatcher(this, 19). The loading counter
     * is raised by 1 before the request is queued and lowered by 1 right after.
     */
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
                self.loadingState.update(1)
                val wrapped = RequestFactory.eventsRequest(CallbackDispatcher(this, 19), self.userId, self.token, self.startDate, self.endDate)
                RequestQueueProvider.getInstance(self.requireActivity()).add(wrapped)
                self.loadingState.update(-1)
            }
            21 -> {
                val self = target as ChildProfileFragment
                (self.agendaAdapter.items as MutableList<Any?>).addAll(list)
                self.agendaAdapter.notifyDataSetChanged()

                val size = self.agendaAdapter.items.size
                // Example counts: 1 gives "1 agenda de hoy", 3 gives "3 agendas de hoy", and 0
                // gives "0 agendas de hoy" and hides the container.
                self.binding.countText.text = if(size == 1) "$size agenda de hoy" else "$size agendas de hoy"
                if(self.agendaAdapter.items.size <= 0)
                    self.binding.agendaContainer.visibility = View.GONE
                else
                    self.binding.agendaContainer.visibility = View.VISIBLE

                self.loadingState.update(-1)
            }
            else -> {
                val self = target as AcademicFragment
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

    /**
     * Kinds 16 and 21 log the message and lower their own loading counter, then return early.
     */
    override fun onError(s: String) {
        when(kind) {
            16 -> {
                val self = target as EventsFragment
                self.loadingState.update(-1)
                Log.e("Message",s)
                return
            }
            21 -> {
                val self = target as ChildProfileFragment
                Log.e("getPublicationsList",s)
                self.loadingState.update(-1)
                return
            }
        }
        // Every kind except 16 and 21 must target an AcademicFragment.
        val target1 = target as AcademicFragment
        target1.loadingState.update(-1)
    }

    /** The children summary of requestPublicationsSummary (kind 22): the same as onList. */
    override fun onChildrenLoaded(children: ArrayList<*>) = onList(children)

    /** A loaded list (DirectoryListHandler, kind 21): the same as onList. */
    fun onListLoaded(list: ArrayList<*>) = onList(list)
}

// The screens' members under the names the branches above read.
private val pe.telbevio.modules.comment.tutProf.CommentCourses.b get() = binding
private val pe.telbevio.modules.comment.tutProf.CommentCourses.idSec get() = sectionId
private val pe.telbevio.modules.comment.tutProf.CommentCourses.idGra get() = gradeId
private val pe.telbevio.modules.comment.tutProf.CommentCourses.dataGrade get() = gradeList
private val pe.telbevio.modules.comment.tutProf.CommentCourses.positionGrade get() = selectedPosition
private val ChildProfileFragment.loadingState get() = networkHelper
private val AcademicFragment.loadingState get() = loadState
private val AcademicFragment.publicationAdapter get() = academicAdapter
/**
 * For kind 21, the count text is written to errorText and the container is loadingLayout on
 * HomeScreenBinding.
 */
private val app.ui3.HomeScreenBinding.countText get() = errorText
private val app.ui3.HomeScreenBinding.agendaContainer get() = loadingLayout
private val FamilyFragment.adapterIncidence get() = incidentAdapter
private val ListFragment.data get() = items
private val pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager.listMedTrans get() = medTransItems
private val pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager.detail get() = student
/**
 * Reading pd throws if prefs is null. The else branch of onResponse reads it to get the token for
 * its fetch.
 */
private val pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager.pd get() = prefs!!
private fun pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager.showAlert(view: View, message: String) =
    showErrorMessage(view, message)
private fun FamilyFragment.showMessage(view: View, message: String) = showSnackbar(view, message)
/**
 * Logging out is handed to ApiRequests.logout with this activity.
 */
private fun PublicationDetails.logout() = app.network.callbacks.ApiRequests.logout(this)

/** A certificate or other file of the publication (url): downloaded under [name]. */
private fun PublicationDetails.openFile(url: String, type: String, name: String) {
    // The URL is logged under the type as its tag. The file is then downloaded under name, and the
    // window's root view is passed to the launcher.
    Log.d(type, url)
    pe.telbevio.tools.files.DownloadLauncher(this).downloadFileUrlDirect(url, name, window.decorView.rootView)
}
private val FamilyFragment.incidences get() = incidents
private val bindings.OwlHolder.emptyCard get() = homeCard
/**
 * title reads valueText, cast to a TextView.
 */
private val app.ui3.DashboardBinding2.title get() = valueText as TextView
/** The sheet's heading (the fragment keeps it as nombre). */
private var DebitListFragment.title: String?
    get() = nombre
    set(value) {
        // Setting title writes nombre, so kind 18's header title ends up in nombre.
        nombre = value
    }
