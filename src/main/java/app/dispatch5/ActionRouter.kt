/*
 * Routes many unrelated callback interfaces through one class, where the `id` fixed at
 * construction picks the branch each callback takes and `target` is cast to whatever that branch
 * expects. Callbacks mostly update the target screen's lists, adapters, loaders and dialogs. Some
 * start further work: id 27 in `onLoaded` fires a day-list request whose values and errors reach a
 * `ResponseRouter`, and `load` fires a request tied to a `DisposableContainer`. The class also
 * applies window insets for an `AppCompatDelegateImpl`, logs profile installer results and acts as
 * a factory through `get`. All mutable state lives in the target, so a router works only when its
 * id and target are paired as the callback it is registered for expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch5

import app.core3.showSnackbar
import app.calendar4.CalendarFragment
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.R
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.AppCompatSpinner
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import app.dto.TitleCode
import com.applandeo.materialcalendarview.EventDay
import androidx.core.content.ContextCompat
import com.yume.calendar.MaterialCalendarView
import app.ui4.CommonUtils
import consumers.ErrorConsumer
import consumers.ResultConsumer
import app.ui.assistance.CourseAttendanceFragment
import dependencies.ServiceDependency
import di.Factory
import di.InstanceFactory
import app.dialogs.SearchListDialog
import com.google.firebase.database.DatabaseError
import directions.DirectionsListener
import com.google.firebase.database.DataSnapshot
import reactive.disposable.DisposableContainer
import functions.Consumer
import app.course.listeners.GradeCoursesFragment
import androidx.core.graphics.Insets
import app.helper.AppHelper
import androidx.core.view.WindowInsetsCompat.Builder
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import io.reactivex.rxjava3.core.Observable
import java.io.Serializable
import java.text.DateFormat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import listeners.ErrorListener
import listeners.ItemsListener
import listeners.ListListener
import callbacks.ResultCallback
import listeners.PageListener
import listeners.RequestListener
import listeners.StatusListener
import messages.MessageListFragment
import modules.DependentService
import app.core3.ApiClient
import app.rx.CallbackObserver
import orders.OrderPage
import pager.PageChangeListener
import pairs.PairListener
import pe.telbevio.login.LoginKinderName
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify
import pe.telbevio.modules.http.header.ListDayByTypeHeader
import pe.telbevio.modules.library.librarian.LibrarianEdit
import pe.telbevio.profile.mobility.leavingSchool.MapMobility
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.settings.SwapPasswordActivity
import pe.telbevio.tools.constructors.Event
import pe.telbevio.tools.constructors.Events
import pe.telbevio.tools.constructors.Grade
import pe.telbevio.tools.constructors.People.People
import pe.telbevio.tools.constructors.People.UserMessage
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic
import pe.telbevio.tools.constructors.publications.PublicationPage
import pe.telbevio.tools.constructors.publications.PublicationsType
import pe.telbevio.tools.constructors.teacher.CourseList
import profile.DiagnosticsCallback
import app.publications2.PublicationsFragment
import app.attendance3.PeriodAttendanceFragment
import publishing.PublicationHelper
import app.network.callbacks.ApiRequests
import app.network.callbacks.ResponseMapper3
import responses.ResponseRouter
import schedulers.AppSchedulers
import app.callback2.Scheduler2
import services.ValueSupplier
import sorting.ListSorter
import app.dispatch6.TaggedDispatcher
import tasks.TaskListener
import schedulers.SchedulerProvider
import transport.CreationContextFactory
import widget.QueryTextListener
import androidx.appcompat.widget.ViewUtils
import urls.UrlBuilder

/**
 * Shared callback object: [id] selects the behaviour of each callback and [target] is the object it works on.
 */
class ActionRouter(target: Any, id: Int) :
    DirectionsListener,
    OnApplyWindowInsetsListener,
    Factory,
    RequestListener,
    PageListener,
    ErrorListener,
    ListListener, listeners.CourseCallback,
    StatusListener,
    TaskListener,
    DiagnosticsCallback,
    ItemsListener,
    Consumer,
    PageChangeListener,
    PairListener,
    QueryTextListener, app.listeners.PublicationsCallback, app.callbacks.PublicationsPageListener,
    app.ui.callbacks.AssistanceMotiveCallbackApi {

    /**
     * Compared with literal values in each callback. The `else` branch of a `when` takes every id
     * not listed, so an unlisted id still casts the target to that branch's type.
     */
    @JvmField
    val id: Int = id

    /**
     * Held as `Any`, and each callback casts it without checking. A mismatched target fails with a
     * `ClassCastException` when the callback runs, not when the router is built.
     */
    @JvmField
    val target: Any = target

    /** Kind 4: the attendance motives of a course's attendance screen (PeriodAttendanceFragment, target). */
    override fun onMotivesLoaded(motives: java.util.ArrayList<*>) {
        // Only id 4 is accepted here. Other ids fail at once instead of casting the target to the
        // wrong fragment.
        if (id != 4) throw IllegalStateException("ActionRouter kind $id does not handle onMotivesLoaded")
        val fragment = target as app.attendance3.PeriodAttendanceFragment
        // Replaces the contents in place with clear and addAll, so the fragment keeps the same
        // list object.
        fragment.motives.clear()
        fragment.motives.addAll(motives)
    }

    /**
     * The layout argument is ignored, and the view becomes the target.
     */
    constructor(layout: FrameLayout, view: View, id: Int) : this(view, id)

    /**
     * The no-argument form gives a fresh `DisposableContainer` with id 16. Both `disposables` and
     * `load` rely on the target having that type.
     */
    constructor() : this(DisposableContainer(0), 16)

    /** The requests a screen keeps (the target of a router made with no arguments). */
    val disposables: DisposableContainer
        get() = target as DisposableContainer

    /**
     * Only id 27 reacts to a thrown error. It hides the loading view only when it is showing, so a
     * repeated error does nothing more.
     */
    override fun onError(e: Throwable) {
        when (id) {
            27 -> {
                val loading = (target as AssistanceFamAdvancedJustify).loading
                if (loading.showing) {
                    loading.hide()
                }
            }
            else -> {}
        }
    }

    /**
     * Any id not listed, including 27 and 22, falls to the `else` branch and casts the target to
     * `LoginKinderName`.
     */
    override fun onError(s: String) {
        when (id) {
            4 -> {
                Log.e("Publications", s)
                val fragment = target as PeriodAttendanceFragment
                fragment.progressDialog.dismiss()
            }
            6 -> {
                val fragment = target as OrderPage
                // Passing -1 to `setState` is the same call that ends successful loads in `onList`
                // and `onPage`, so an error leaves the loader in that same final state.
                fragment.loader.setState(-1)
            }
            7 -> {
                Log.e("courses", s)
                val fragment = target as GradeCoursesFragment
                fragment.loader.setState(-1)
            }
            9 -> {
                Log.e("Publications", s)
                // For id 9 the target is a `TaggedDispatcher`, and the attendance fragment is
                // reached through its own `target`.
                val dispatcher = target as TaggedDispatcher
                // The activity is read as nullable. When it is missing, only the dismiss is
                // skipped and the snackbar is still shown.
                val courseActivity = (dispatcher.target as CourseAttendanceFragment).courseActivity as CourseDetailActivity?
                if (courseActivity != null) courseActivity.progressDialog.dismiss()
                val fragment = dispatcher.target as CourseAttendanceFragment
                fragment.showSnackbar(fragment.binding.root as CoordinatorLayout, s)
            }
            10 -> {
                val fragment = target as CalendarFragment
                // The day list is cleared and the dialog closed before the loader is reset, so an
                // error leaves no stale publications on screen.
                fragment.publicationAdapter.clear()
                val dialog = fragment.dialog
                if (dialog != null) dialog.dismiss()
                fragment.loader.setState(-1)
            }
            // Id 15 ignores string errors.
            15 -> { }
            19 -> {
                Log.e("swapPass", s)
                Toast.makeText((target as SwapPasswordActivity).applicationContext, s, Toast.LENGTH_LONG).show()
            }
            else -> {
                // This branch also covers id 0 and every other unlisted id.
                val activity = target as LoginKinderName
                activity.loadingDialog.dismiss()
            }
        }
    }

    private fun onMessage(message: String) {}

    private fun onIdle() {}

    /**
     * For id 27 only `second` is read: it is the motive list, and `first` is ignored. Every other
     * id reads `first` as the `TitleCode` to remove from a librarian edit screen.
     */
    override fun onLoaded(first: Any?, second: Any?) {
        when (id) {
            27 -> {
                val motives = second as ArrayList<TypeMotiveAssistance>
                // The list is sorted before it is copied, so the activity's list and the spinner
                // follow the `ListSorter` order.
                ListSorter.sort(motives)
                val activity = target as AssistanceFamAdvancedJustify
                activity.motives.clear()
                activity.motives.addAll(motives)
                if (activity.mode != "_NEW") {
                    // Preselects the motive of the justification being edited, or the first one.
                    val size = motives.size
                    // Worked example: with motives A, B, C and a justification whose `motDes`
                    // equals B's `des`, the loop stops at index 1. With no match, or a null
                    // justification, it reaches index 3 and falls back to 0.
                    var selected = 0
                    while (true) {
                        if (selected >= size) {
                            selected = 0
                            break
                        }
                        val des = motives[selected].des
                        val justification = activity.justification
                        if (des == justification?.motDes) {
                            break
                        }
                        selected++
                    }
                    (activity.b.spinnerMotive as AppCompatSpinner).setSelection(selected)
                }
                // The adapter is notified after the selection is set, and in both modes.
                activity.adapterMotive.notifyDataSetChanged()
                val loading = activity.loading
                // The loading view is shown only if it is not already showing, right before the
                // day-list request below starts.
                if (!loading.showing) {
                    loading.show()
                }
                val controller = activity.controller
                val fecIni = activity.fecIni
                val fecFin = activity.fecFin
                val idAsi = activity.idAsi
                val idAluCicLec = activity.idAluCicLec
                // The results of the day-list request go to this router with id 5, which wraps the
                // justify activity.
                val callback = ResponseRouter(activity, 5)
                val context = controller.context
                val sharedPreferences = context.getSharedPreferences("pref_user", 0)
                val apiService = ApiClient.create(context)
                // Starts from a fallback base and replaces it with the stored school URL when one
                // longer than one character is saved.
                var baseUrl = "https://google.com/"
                if (sharedPreferences != null) {
                    val schoolUrl = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                        CommonUtils.readString(sharedPreferences, "urlSchool", "https://google.com/")
                    } else {
                        "https://google.com/"
                    }
                    if (schoolUrl.length > 1) {
                        // Appends a slash when `CommonUtils.hasSuffix` reports none, so the base
                        // always ends with one before the path is joined.
                        baseUrl = if (!CommonUtils.hasSuffix(schoolUrl, 1, "/")) schoolUrl + "/" else schoolUrl
                    }
                }
                // The path also starts with a slash, so the join is left to `UrlBuilder.append`.
                val url = UrlBuilder.append(baseUrl, "/AsistenciaAvanzada/Listar_ListaDiasPorTipo")
                // When the preferences are missing, the id and token default to empty strings and
                // the header is still built and sent.
                val idPeople = sharedPreferences?.getString("idPeople", "") ?: ""
                val token = sharedPreferences?.getString("token", "") ?: ""
                // `concatMap` with `ResponseMapper3.mapper` turns each raw response into mapped
                // values before the observer sees them.
                val observable: Observable<*> = apiService
                    .listDaysByType(url, ListDayByTypeHeader(idAsi, idAluCicLec, fecIni, fecFin, idPeople, token))
                    .concatMap(ResponseMapper3.mapper)
                // Values go to ResultConsumer with id 24 and errors go to an ActionRouter with id 24,
                // whose accept forwards them to ResponseRouter.onError.
                val callbackObserver = CallbackObserver(
                    ResultConsumer(callback, 24),
                    ActionRouter(callback, 24)
                )
                // The request runs on `requestScheduler` and results come back on the main thread,
                // where the `ResponseRouter` callbacks run.
                observable.subscribeOn(AppSchedulers.requestScheduler).observeOn(SchedulerProvider.mainThread())
                    .subscribe(callbackObserver)
                // The observer is added to the controller's disposables, so this request is held
                // with the controller's other subscriptions and can be disposed with them.
                controller.disposables.add(callbackObserver)
            }
            else -> {
                // Removes the first entry whose code equals the book's code. Worked example: codes
                // A, B, B with book B removes only index 1 and keeps the second B.
                val book = first as TitleCode
                val activity = target as LibrarianEdit
                val size = activity.dataNew.size
                var i = 0
                while (i < size) {
                    if ((activity.dataNew[i] as TitleCode).code != book.code) {
                        i++
                        continue
                    }
                    // The loop breaks right after the removal. The size was read before the loop,
                    // and the list is now one shorter, so going on would index past its end.
                    activity.dataNew.removeAt(i)
                    activity.adapterNew.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /** The justification motives as NotificationAdapter delivers them (the same as onLoaded). */
    fun onResponse(first: Any?, second: Any?) = onLoaded(first, second)

    /**
     * Suggestions are always cleared first. With fewer than 3 characters the list stays empty and
     * the method returns false.
     */
    override fun onQueryChanged(query: String): Boolean {
        val dialog = target as SearchListDialog
        val adapter = dialog.suggestionAdapter
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        if (query.length >= 3) {
            val matches = ArrayList<String>()
            val iterator = dialog.users.iterator()
            while (iterator.hasNext()) {
                val people: People = iterator.next() as UserMessage
                // Each label is the two last names and the first name, each trimmed of leading and
                // trailing spaces and control characters, joined by spaces, capitalized by
                // `AppHelper`, and followed by the code in parentheses.
                val label = AppHelper.capitalize(
                    people.stLastName1.trim { it <= ' ' } + " " + people.stLastName2.trim { it <= ' ' } + " " +
                        people.stName.trim { it <= ' ' }
                ) + " (" + people.stCode + ")"
                // Case-insensitive substring match: both sides are lowercased with the default
                // locale, so a query matches anywhere in the label, code included.
                if (label.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                    matches.add(label)
                }
            }
            val adapter2 = dialog.suggestionAdapter
            adapter2.items.addAll(matches)
            adapter2.notifyDataSetChanged()
            // Returns true once the query has 3 or more characters, even when no label matched.
            return true
        }
        return false
    }

    override fun onQuerySubmitted(query: String) {}

    /**
     * Each id logs out from the activity that owns its target. Id 15 does nothing, and every
     * unlisted id treats the target as the change-password activity.
     */
    override fun onUnauthorized() {
        when (id) {
            4 -> ApiRequests.logout((target as PeriodAttendanceFragment).requireActivity())
            6 -> ApiRequests.logout((target as OrderPage).requireActivity())
            7 -> ApiRequests.logout((target as GradeCoursesFragment).requireActivity())
            // For id 9 the fragment's `courseActivity` is passed as it is, not
            // `requireActivity()`.
            9 -> ApiRequests.logout(((target as TaggedDispatcher).target as CourseAttendanceFragment).courseActivity)
            10 -> ApiRequests.logout((target as CalendarFragment).requireActivity())
            15 -> { }
            else -> ApiRequests.logout(target as SwapPasswordActivity)
        }
    }

    override fun accept(value: Any) {
        // The value must be a Throwable. Id 24 forwards it to ResponseRouter and every other id to
        // a ResultCallback.
        when (id) {
            24 -> (target as ResponseRouter).onError(value as Throwable)
            else -> (target as ResultCallback).onError(value as Throwable)
        }
    }

    /**
     * Id 4 appends periods, id 7 builds grades, and id 9 fills the attendance list. Every other
     * id, including 10, takes the calendar branch.
     */
    override fun onList(list: ArrayList<Any?>) {
        when (id) {
            4 -> {
                val adapter = (target as PeriodAttendanceFragment).periodAdapter
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            }
            7 -> {
                val fragment = target as GradeCoursesFragment
                // `courseLists` is filled first because the loop below removes entries from this
                // same list object on its first pass.
                fragment.courseLists.addAll(list as Collection<CourseList>)
                var remaining: ArrayList<*> = list
                // Collects distinct grades in first-seen order. Worked example: `idGra` values 1,
                // 2, 1, 3 take 1 and keep 2, 3, then take 2 and keep 3, then take 3, giving grades
                // 1, 2, 3.
                while (!remaining.isEmpty()) {
                    val arrayList2 = ArrayList<CourseList>()
                    val courseList = remaining.removeAt(0) as CourseList
                    for (next in remaining as ArrayList<CourseList>) {
                        if (next.idGra != courseList.idGra) {
                            arrayList2.add(next)
                        }
                    }
                    fragment.grades.add(Grade(courseList.idGra, courseList.gra, 0))
                    remaining = arrayList2
                }
                // An exception from the grade lookup or from `showGradeCourses` is printed. The
                // buttons and the loader are still updated after it.
                try {
                    val size = fragment.grades.size
                    val index = fragment.gradeIndex
                    // A course list is shown only when `gradeIndex` is inside the grade list. With
                    // no grades, nothing is selected.
                    if (size > index) {
                        fragment.selectedGradeId = (fragment.grades[index] as Grade).idGradeEnc
                        fragment.showGradeCourses()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.updateGradeButtons(fragment.gradeIndex)
                fragment.loader.setState(-1)
            }
            9 -> {
                val dispatcher = target as TaggedDispatcher
                val adapter = (dispatcher.target as CourseAttendanceFragment).adapter
                (adapter.items as ArrayList<Any?>).addAll(list)
                adapter.notifyDataSetChanged()
                val format: Format = SimpleDateFormat("dd/MM/yyyy", Locale("es", "PE"))
                val fragment = dispatcher.target as CourseAttendanceFragment
                // The selected day is formatted as dd/MM/yyyy and read back with
                // `AppHelper.parseDate`. A null result falls back to
                // `PublicationHelper.currentTime()`.
                val date: Date? = AppHelper.parseDate(format.format(fragment.selectedDateMillis))
                val dateTimeInMillis = if (date != null) date.time else PublicationHelper.currentTime()
                // Both ends of the range are inclusive. Inside the range the day's attendance is
                // loaded, and outside it the course activity is told to stop its progress.
                if (dateTimeInMillis >= fragment.rangeStart && dateTimeInMillis <= fragment.rangeEnd) {
                    CourseAttendanceFragment.loadDay(fragment, fragment.selectedDateMillis)
                } else {
                    val courseActivity = fragment.courseActivity as CourseDetailActivity?
                    if (courseActivity != null) courseActivity.markStopped(false)
                }
            }
            else -> {
                val arrayList22 = ArrayList<PublicationsType>()
                val fragment = target as CalendarFragment
                // Every publication is stored in `fragment.publications`. Only those passing the
                // filters below enter the display list `arrayList22`.
                for (typePublication in list) {
                    val publication = typePublication as PublicationManagementAcademic
                    fragment.publications.add(publication)
                    val simpleDateFormat2 = SimpleDateFormat("hh:mm a", Locale("es"))
                    // With `onlyAttached` set, a publication needs `canArc > 0`. With
                    // `newPubFilter` set, it also needs `isLei` false. Example: both flags set,
                    // `canArc` 2 and `isLei` true, so it is stored but not shown.
                    if (fragment.onlyAttached) {
                        if (publication.canArc > 0) {
                            if (!fragment.newPubFilter) {
                                CalendarFragment.addPublication(fragment, publication, simpleDateFormat2, arrayList22)
                            } else if (!publication.isLei) {
                                CalendarFragment.addPublication(fragment, publication, simpleDateFormat2, arrayList22)
                            }
                        }
                    } else if (!fragment.newPubFilter) {
                        CalendarFragment.addPublication(fragment, publication, simpleDateFormat2, arrayList22)
                    } else if (!publication.isLei) {
                        CalendarFragment.addPublication(fragment, publication, simpleDateFormat2, arrayList22)
                    }
                }
                // Sorted by the natural order of `PublicationsType` before the calendar markers
                // are built.
                Collections.sort(arrayList22)
                val arrayList23 = ArrayList<Events>()
                for (i in arrayList22.indices) {
                    val fecPub = arrayList22[i].publication.fecPub
                    val fecIni = arrayList22[i].publication.fecIni
                    val fecFin = arrayList22[i].publication.fecFin
                    val tipGes = arrayList22[i].publication.tipGes
                    val simpleDateFormat3: DateFormat = SimpleDateFormat("yyyy-MM", Locale("es", "PE"))
                    try {
                        // `typeDate` picks the date used for the marker: 0 uses `fecPub`, 2 uses
                        // `fecFin`, and any other value uses `fecIni`.
                        val date = if (arrayList22[i].typeDate == 0) {
                            AppHelper.parseDate(fecPub)
                        } else if (arrayList22[i].typeDate == 2) {
                            AppHelper.parseDate(fecFin)
                        } else {
                            AppHelper.parseDate(fecIni)
                        }
                        // Keeps only markers whose year and month, formatted as yyyy-MM, equal the
                        // month page the calendar currently shows.
                        if (simpleDateFormat3.format(date).equals(simpleDateFormat3.format(fragment.calendarView.currentPageDate.time), ignoreCase = true)) {
                            CalendarFragment.addEvents(fragment, arrayList23, Events(date, Event(tipGes, ManagementAcademic.getColor(fragment.requireActivity(), tipGes))))
                        }
                    } catch (e4: Exception) {
                        e4.printStackTrace()
                    }
                }
                // `calendarEvents` is held on the `CalendarFragment` class rather than on an
                // instance. It is cleared so markers from an earlier load do not stay.
                CalendarFragment.calendarEvents.clear()
                for (events2 in arrayList23) {
                    val instance = Calendar.getInstance()
                    instance.time = events2.date
                    CalendarFragment.calendarEvents.add(EventDay(instance, AppHelper.eventsIcon(fragment.hostContext, events2.events, 3)))
                }
                fragment.calendarView.setEvents(CalendarFragment.calendarEvents as List<EventDay>)
                val selectedDate = fragment.calendarView.selectedDate
                // The day list is always cleared. It is refilled only when the selected date lies
                // in the displayed month, so otherwise it stays empty.
                fragment.publicationAdapter.clear()
                val monthFormat: DateFormat = SimpleDateFormat("yyyy-MM", Locale("es"))
                if (monthFormat.format(selectedDate.time).equals(monthFormat.format(fragment.calendarView.currentPageDate.time), ignoreCase = true)) {
                    fragment.showDay(selectedDate.time)
                }
                fragment.loader.setState(-1)
            }
        }
    }

    override fun onMonthChanged() {
        // A child's attendance calendar moved back: it reloads as on a move forward.
        if (target is attendance.AttendanceFragment) {
            app.assistance.justify.AssistanceListCallback(target).onPageChanged()
            return
        }
        // For any other target, the calendar's current page month is stored before `loadMessages`
        // is called.
        val fragment = target as MessageListFragment
        val time: Date = (fragment.b.calendarView as MaterialCalendarView).currentPageDate.time
        fragment.currentMonth = time
        fragment.loadMessages()
    }

    /**
     * The loading dialog is dismissed only if it is showing, then the error message is shown on
     * the root layout.
     */
    override fun onDirectionsError(error: DatabaseError) {
        val activity = target as MapMobility
        if (activity.loading.isShowing) activity.loading.dismiss()
        val binding = activity.binding
        activity.showMessage(binding.root as RelativeLayout, error.message)
    }

    override fun onDirectionsResult(result: DataSnapshot) {
        // Passes the result on without touching the loading dialog, unlike `onDirectionsReady`.
        MapMobility.handleDirections(target as MapMobility, result)
    }

    /**
     * Sets the action mode view's margins from the insets fitted to the sub-decor, and keeps a
     * status guard view matching that top margin and the root side insets. When the guard shows
     * and action mode does not overlay, the top inset passed on becomes zero.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        var result = insets
        val originalTop = insets.getSystemWindowInsetTop()
        val delegate = target as AppCompatDelegateImpl
        var newTop = insets.getSystemWindowInsetTop()
        val actionModeView = delegate.mActionModeView
        val showStatusGuard: Boolean
        // Keeps the status guard view in step with the action mode view's margins.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = delegate.mActionModeView.layoutParams as ViewGroup.MarginLayoutParams
            val layoutChanged: Boolean
            if (delegate.mActionModeView.isShown) {
                // Both temporary rects are created once, on first need, and reused by later calls.
                if (delegate.mTempRect1 == null) {
                    delegate.mTempRect1 = Rect()
                    delegate.mTempRect2 = Rect()
                }
                val rect1 = delegate.mTempRect1
                val rect2 = delegate.mTempRect2
                rect1.set(
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
                )
                // `rect1` is loaded with the system insets, fitted against the sub-decor, and then
                // read as the action mode view's margins.
                ViewUtils.computeFitSystemWindows(delegate.mSubDecor, rect1, rect2)
                val top = rect1.top
                val left = rect1.left
                val right = rect1.right
                val rootInsets = ViewCompat.getRootWindowInsets(delegate.mSubDecor)
                val rootLeft = rootInsets?.getSystemWindowInsetLeft() ?: 0
                val rootRight = rootInsets?.getSystemWindowInsetRight() ?: 0
                // Margins are written only when one differs, and `layoutChanged` records this so
                // the layout params are reassigned only when needed.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left &&
                    marginLayoutParams.rightMargin == right
                ) {
                    layoutChanged = false
                } else {
                    marginLayoutParams.topMargin = top
                    marginLayoutParams.leftMargin = left
                    marginLayoutParams.rightMargin = right
                    layoutChanged = true
                }
                val context = delegate.mContext
                // The guard is created hidden, only once and only for a positive top. It is added
                // to the sub-decor with the top margin as its height and the root side insets as
                // its margins.
                if (top > 0 && delegate.mStatusGuard == null) {
                    delegate.mStatusGuard = View(context)
                    delegate.mStatusGuard.visibility = View.GONE
                    val layoutParams = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                    layoutParams.leftMargin = rootLeft
                    layoutParams.rightMargin = rootRight
                    delegate.mSubDecor.addView(delegate.mStatusGuard, -1, layoutParams)
                } else {
                    val statusGuard = delegate.mStatusGuard
                    if (statusGuard != null) {
                        val guardParams = statusGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val topMargin = marginLayoutParams.topMargin
                        // An existing guard's params are reassigned only when its height or side
                        // margins differ.
                        if (guardParams.height != topMargin || guardParams.leftMargin != rootLeft ||
                            guardParams.rightMargin != rootRight
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.mStatusGuard.layoutParams = guardParams
                        }
                    }
                }
                val statusGuard = delegate.mStatusGuard
                showStatusGuard = statusGuard != null
                // The background is set only while the guard is not yet visible. The light guard
                // colour is used when that bit of the window's system UI visibility is set.
                if (statusGuard != null && statusGuard.visibility != View.VISIBLE) {
                    val guard = delegate.mStatusGuard
                    guard.setBackgroundColor(
                        if ((guard.windowSystemUiVisibility and 0x2000) != 0) {
                            ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                        } else {
                            ContextCompat.getColor(context, R.color.abc_decor_view_status_guard)
                        }
                    )
                }
                if (!delegate.mOverlayActionMode && showStatusGuard) {
                    newTop = 0
                }
            } else if (marginLayoutParams.topMargin != 0) {
                // The action mode view is hidden but still has a top margin, so the margin is
                // reset to 0 and the guard will be hidden.
                marginLayoutParams.topMargin = 0
                showStatusGuard = false
                layoutChanged = true
            } else {
                showStatusGuard = false
                layoutChanged = false
            }
            if (layoutChanged) {
                delegate.mActionModeView.layoutParams = marginLayoutParams
            }
        } else {
            showStatusGuard = false
        }
        val statusGuard = delegate.mStatusGuard
        // Runs on every call, so the guard also hides when no action mode view exists.
        statusGuard?.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
        // Insets are rebuilt only when the top changed. WindowInsetsCompat.Builder picks the API 30
        // builder by itself.
        if (originalTop != newTop) {
            val left = insets.getSystemWindowInsetLeft()
            val right = insets.getSystemWindowInsetRight()
            val bottom = insets.getSystemWindowInsetBottom()
            val builder = Builder(insets)
            builder.setSystemWindowInsets(Insets.of(left, newTop, right, bottom))
            result = builder.build()
        }
        // The possibly rebuilt insets still go through the view's default inset handling.
        return ViewCompat.onApplyWindowInsets(view, result)
    }

    /**
     * Maps installer result codes to names for logging. Codes 9, 0 and any above 11 log an empty
     * string. Codes 6, 7 and 8 are logged as errors with `data` cast to a `Throwable`, and the
     * code is always passed to the receiver.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        val resultCode = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", resultCode)
        } else {
            Log.e("ProfileInstaller", resultCode, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Id 3 builds a `CreationContextFactory` from the context that the `InstanceFactory` holds. Id
     * 18 unwraps a nested router's target as a `ServiceDependency`. Every other id, including the
     * 22 made by `of`, returns the target itself.
     */
    override fun get(): Any {
        when (id) {
            3 -> {
                val context = (target as InstanceFactory).instance as Context
                return CreationContextFactory(context, Scheduler2(4), ValueSupplier(4))
            }
            18 -> {
                val dependency = (target as ActionRouter).target as ServiceDependency
                return DependentService(dependency)
            }
            else -> return target
        }
    }

    override fun onItems(list: ArrayList<Any?>) {
        // Schools are appended to the existing list, then the loading dialog is dismissed.
        val activity = target as LoginKinderName
        activity.schoolItems.addAll(list)
        activity.loadingDialog.dismiss()
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onPage(page: PublicationPage) {
        val arrayList = ArrayList<PublicationsType>()
        for (publicationManagementAcademic in page.pubs) {
            val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale("es"))
            // Publications of type "_TAREA" are added with kind 1 and all others with kind 0, then
            // all are sorted together.
            if (publicationManagementAcademic.tipGes == "_TAREA") {
                PublicationHelper.addTyped(1, publicationManagementAcademic, simpleDateFormat, arrayList)
                continue
            }
            PublicationHelper.addTyped(0, publicationManagementAcademic, simpleDateFormat, arrayList)
        }
        val fragment = target as OrderPage
        // The adapter is cleared before the sorted page is added, so each page replaces the
        // previous list instead of extending it.
        fragment.publicationsAdapter.clear()
        Collections.sort(arrayList)
        for (publicationsType in arrayList) {
            fragment.publicationsAdapter.add(publicationsType)
        }
        val view: TextView = fragment.newCountText
        val totalPub = page.totalPub
        val text: String
        // Worked example: a `totalPub` of 1 gives "1 Nueva publicación", 3 gives "3 Nuevas
        // publicaciones", and 0 hides the badge and empties the text.
        if (totalPub > 0) {
            fragment.newCountBadge.visibility = View.VISIBLE
            text = if (totalPub == 1) {
                "$totalPub Nueva publicación"
            } else {
                "$totalPub Nuevas publicaciones"
            }
        } else {
            fragment.newCountBadge.visibility = View.GONE
            text = ""
        }
        view.text = text
        // More than one page shows the more button. Its click goes to a `ClickRouter` with id 3
        // that wraps this router.
        if (page.totalPages > 1) {
            fragment.moreButton.visibility = View.VISIBLE
            fragment.moreButton.setOnClickListener(ClickRouter(this, 3))
        } else {
            fragment.moreButton.visibility = View.GONE
        }
        fragment.loader.setState(-1)
    }

    /**
     * Works only on a router whose target is a `DisposableContainer`, as made by the no-argument
     * constructor. Results and errors both reach `listener` with code 0, and the observer is kept
     * in that container.
     */
    fun load(context: Context, listener: ResultCallback) {
        val observable: Observable<*> = ApiRequests.request(context)
            .subscribeOn(AppSchedulers.loadScheduler)
            .observeOn(SchedulerProvider.mainThread())
        val callbackObserver = CallbackObserver(
            ResultConsumer(0, listener),
            ErrorConsumer(0, listener)
        )
        observable.subscribe(callbackObserver)
        (target as DisposableContainer).add(callbackObserver)
    }

    /**
     * A present child is reported as detached and its animation is cleared before removal. A null
     * child skips both, but `removeViewAt` is still called.
     */
    fun removeViewAt(index: Int) {
        val recyclerView = target as RecyclerView
        val childAt = recyclerView.getChildAt(index)
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    fun onSuccess(result: Any?) {}

    /** A list of publications arrived (id 10: the academic calendar's day list). */
    override fun onSuccess(publications: ArrayList<*>) {
        // The cast is unchecked. `onList` then picks its branch by id, and id 10 lands in its
        // calendar branch.
        @Suppress("UNCHECKED_CAST")
        onList(publications as ArrayList<Any?>)
    }

    /** A yes/no answer (BooleanCallback3: the change of password) is handled as onResult. */
    fun onToggle(success: Boolean) = onResult(success)

    /** A refused session (401) during the change of password: the screen shows no progress to stop, nothing more. */
    fun hideProgress() {}

    /** A page load ended (id 15: the publications list goes on to its next page). */
    override fun setRefreshing(visible: Boolean) = onResult(!visible)

    override fun onDirectionsUpdate(result: DataSnapshot) {}

    /**
     * Unlike `onDirectionsResult`, this dismisses a showing loading dialog before handling the
     * result.
     */
    override fun onDirectionsReady(result: DataSnapshot) {
        val activity = target as MapMobility
        if (activity.loading.isShowing) activity.loading.dismiss()
        MapMobility.handleDirections(activity, result)
    }

    /**
     * Id 15 decides whether to fetch another page. Every other id treats the target as the
     * change-password screen.
     */
    override fun onResult(success: Boolean) {
        when (id) {
            15 -> {
                val fragment = target as PublicationsFragment
                if (!success) {
                    fragment.loadingDialog.dismiss()
                } else if (fragment.currentPage + 1 > fragment.totalPages || fragment.listAdapter.itemCount >= 30) {
                    fragment.loadingDialog.dismiss()
                } else {
                    fragment.loadNextPage()
                }
            }
            else -> {
                // Only a success clears the three password fields and shows the toast. A failure
                // does nothing here.
                if (success) {
                    val activity = target as SwapPasswordActivity
                    Toast.makeText(activity.applicationContext, "Contraseña cambiada", Toast.LENGTH_SHORT).show()
                    activity.oldPassword.setText("")
                    activity.newPassword.setText("")
                    activity.confirmPassword.setText("")
                }
            }
        }
    }

    override fun onDirectionsCancelled(result: DataSnapshot) {}

    companion object {
        @JvmStatic
        fun of(instance: Any?): ActionRouter {
            // A null instance is refused with a `NullPointerException` before a router is built.
            if (instance == null) {
                throw NullPointerException("instance cannot be null")
            }
            // Id 22 makes `get` return the instance unchanged.
            return ActionRouter(instance, 22)
        }
    }
}
