/*
 * Routes callbacks from lists, dialogs, network calls, Rx streams and activity results to one
 * screen or helper per instance, choosing each branch by the kind number. The constructors set up
 * ref for their own role: an option store, a consent map, a byte stream, a work-entry map, a text
 * watcher or storage metadata. The other methods then read ref and cast it to the type that role
 * needs. A method called on an instance whose ref holds a different type fails with a
 * ClassCastException, so each caller must pair a kind with the matching target and call only the
 * methods for that role.
 */
package app.calendar2

import app.supplies.SuppliesFragment
import academic.files.AcademicFilesFragment
import android.app.Activity
import android.database.Cursor
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.async.dispatch.CameraConfig
import app.async.dispatch.CameraXConfig
import app.async.dispatch.ConfigFactory
import app.async.dispatch.ConfigProvider
import app.async.dispatch.OptionStore
import app.async.dispatch.SharingMode
import app.callback2.ConsentPurpose
import app.callback2.ConsentStatus
import app.callback2.SdkConfig
import app.callbacks.CallbackDispatcher
import app.calendar3.ReportCardFragment
import app.core3.CallbackHandler
import app.dispatch.SpinnerSelectListener
import app.dispatch3.WorkId
import app.enrollment.BarcodeHandler
import app.events.EventsConfig
import app.helper.AppHelper
import app.network.callbacks.ApiRequests
import app.publications.PresenterState
import app.response.DetailView
import app.response.SessionPresenter
import views.ViewFinder
import app.util4.AppUtils
import app.visiting.ManageVisitingItem
import callbacks.Dismissable
import callbacks.MessageCallback
import callbacks.PeriodListView
import callbacks.SectionCallback
import adapters3.ClickDispatcher
import clicks.TextFieldWatcher
import com.google.firebase.storage.FirebaseStorage
import com.todkars.shimmer.ShimmerRecyclerView
import comment.SessionItem
import comment.StudentTutItem
import curriculum.AdapterTutorManager
import app.attendance2.GradeListFragment
import deferred.CommentBinding
import dispatch.DispatchRunnable
import encoding.ValueWriter
import encoding.WriterOptions
import errors.MultiCallback
import files.FilesPsImpl
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.util.Collections
import java.util.EnumMap
import java.util.LinkedList
import java.util.UUID
import keys.KeyEncoding
import listeners.FileChangeListener
import loaders.EventsCallback
import urls.UrlBuilder
import metadata.MetadataValue
import net.renladex.HttpException
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.R
import pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.modules.reception.visitor.VisitingManger
import pe.telbevio.tools.constructors.File
import pe.telbevio.tools.constructors.Grade
import pe.telbevio.tools.constructors.Period
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.owl.Section
import pe.telbevio.tools.files.FilePathResolver
import requests.ChildDataFactory
import androidx.activity.result.ActivityResult
import debit.ui.DebitListFragment
import selection.DateSelectionListener
import sharing.CaptureTarget
import sharing.ConfigWrapper
import sinks.ResultSink
import target.OptionKeys
import tasks.Cancellable
import adapters2.ContentAdapter
import work.WorkEntry

// Shared callback object; kind selects the role an instance plays and ref holds its target.
class DelegateHolder : FileChangeListener, ConfigProvider, PeriodListView, DateSelectionListener,
    SectionCallback, Observer<Any>, MessageCallback, ActivityResultCallback<Any?>, Dismissable,
    io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Fixed at construction; every switching method reads it, and any value without its own branch
     * falls into that method's else branch, so an unlisted kind is treated as the
     * ReportCardFragment, SuppliesFragment or EventsCallback role depending on the method.
     */
    @JvmField
    val kind: Int

    /**
     * Cast in each method to the type its kind expects; nothing checks the type up front, so a
     * mismatch only shows when a callback arrives.
     */
    @JvmField
    var ref: Any? = null

    /** The same object as ref; some callers set and read it under this name. */
    var target: Any?
        get() = ref
        set(value) {
            // Writes through to ref, so the two names can never hold different objects.
            ref = value
        }

    /**
     * General form: the caller supplies both the target and its kind, and it is up to the caller
     * that they match.
     */
    constructor(ref: Any?, kind: Int) {
        this.kind = kind
        this.ref = ref
    }

    /**
     * Consent role (kind 27): the entries go into a fresh EnumMap, so later setConsent calls
     * change only this holder's map and leave the caller's map as it was.
     */
    constructor(map: EnumMap<ConsentPurpose, ConsentStatus>) {
        kind = 27
        val copy = EnumMap<ConsentPurpose, ConsentStatus>(ConsentPurpose::class.java)
        ref = copy
        copy.putAll(map)
    }

    /**
     * Camera option role (kind 1): checks the option store and fills it in before getCameraConfig
     * or getCameraXConfig read it.
     */
    constructor(options: OptionStore) {
        kind = 1
        ref = options
        var targetName: Any? = null
        var targetClass: Any? = null
        try {
            // retrieveOption signals a missing key with IllegalArgumentException, which the catch
            // below turns into a null.
            targetClass = options.retrieveOption(OptionKeys.TARGET_CLASS)
        } catch (e: IllegalArgumentException) {
            // an absent option counts as unset
        }
        val configuredClass = targetClass as Class<*>?
        if (configuredClass != null && configuredClass != CaptureTarget::class.java) {
            // Accepts only an unset target class or CaptureTarget itself; any other class
            // configured beforehand stops construction here, before the store is changed.
            throw IllegalArgumentException("Invalid target class configuration for $this: $configuredClass")
        }
        (ref as OptionStore).insertOption(CameraXConfig.CAPTURE_TYPE, SharingMode.STREAM_SHARING)
        // This insert comes after the check above, so an existing CaptureTarget setting is simply
        // written again and never trips the check.
        val store = ref as OptionStore
        store.insertOption(OptionKeys.TARGET_CLASS, CaptureTarget::class.java)
        try {
            targetName = store.retrieveOption(OptionKeys.TARGET_NAME)
        } catch (e: IllegalArgumentException) {
            // an absent option counts as unset
        }
        // Keeps a caller-supplied name; otherwise builds one such as "<CaptureTarget canonical
        // name>-<random UUID>", so two holders made in a row get different names.
        if (targetName == null) {
            val name = CaptureTarget::class.java.canonicalName + "-" + UUID.randomUUID()
            store.insertOption(OptionKeys.TARGET_NAME, name)
        }
    }

    /**
     * Kind-only form: picks ref's starting value from the kind. Kind 11 gets a byte stream for
     * writeInt, writeBytes and writeEncoded, kind 14 leaves ref null for the caller to set, and
     * kind 27 gets an empty consent map. Every other kind gets an insertion-ordered work-entry
     * map.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> ref = ByteArrayOutputStream()
            14 -> {
            }
            27 -> ref = EnumMap<ConsentPurpose, ConsentStatus>(ConsentPurpose::class.java)
            else -> ref = LinkedHashMap<WorkId, WorkEntry>()
        }
    }

    /**
     * Kind 26 wraps the field in a TextFieldWatcher held as ref.
     */
    constructor(text: EditText) {
        kind = 26
        ref = TextFieldWatcher(text)
    }

    /**
     * Reads the storage metadata fields of a JSON object; missing fields keep empty defaults.
     */
    @Throws(JSONException::class)
    constructor(obj: JSONObject, storage: FirebaseStorage) {
        // Kind 24: ref becomes a PresenterState whose six fields start as default-flagged
        // MetadataValues, which are empty strings, or an empty map for resumeObserver. Only keys
        // present in the JSON replace them.
        kind = 24
        val resumeObserver = PresenterState()
        resumeObserver.logTag = MetadataValue.withDefaultValue("")
        resumeObserver.fragment = MetadataValue.withDefaultValue("")
        resumeObserver.dataSource = MetadataValue.withDefaultValue("")
        resumeObserver.publicationsObserver = MetadataValue.withDefaultValue("")
        resumeObserver.messagesObserver = MetadataValue.withDefaultValue("")
        resumeObserver.resumeObserver = MetadataValue.withDefaultValue(Collections.emptyMap<Any?, Any?>())
        ref = resumeObserver
        // These reads discard their results and change nothing in ref.
        obj.optString("generation")
        obj.optString("name")
        obj.optString("bucket")
        obj.optString("metageneration")
        obj.optString("timeCreated")
        obj.optString("updated")
        obj.optLong("size")
        obj.optString("md5Hash")
        // A key that is missing or JSON null leaves resumeObserver at its empty default.
        if (obj.has("metadata") && !obj.isNull("metadata")) {
            val customMetadata = obj.getJSONObject("metadata")
            val keys = customMetadata.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = customMetadata.getString(key)
                // The first custom key finds the default (flag false) and swaps in a user-flagged,
                // writable HashMap. Later keys find the flag set and add to that same map, so
                // {"a":"1","b":"2"} yields one map with two entries.
                if (!(resumeObserver.resumeObserver as MetadataValue<*>).flag) {
                    resumeObserver.resumeObserver = MetadataValue.withUserValue(HashMap<Any?, Any?>())
                }
                ((resumeObserver.resumeObserver as MetadataValue<*>).payload as MutableMap<String, String>)[key] = value
            }
        }
        // The five header strings map in order to logTag, fragment, dataSource,
        // publicationsObserver and messagesObserver. Each becomes a user value only when
        // getStringOrNull finds a non-null string.
        getStringOrNull(obj, "contentType")?.let {
            resumeObserver.logTag = MetadataValue.withUserValue(
                it
            )
        }
        getStringOrNull(obj, "cacheControl")?.let {
            resumeObserver.fragment = MetadataValue.withUserValue(
                it
            )
        }
        getStringOrNull(obj, "contentDisposition")?.let {
            resumeObserver.dataSource = MetadataValue.withUserValue(
                it
            )
        }
        getStringOrNull(obj, "contentEncoding")?.let {
            resumeObserver.publicationsObserver = MetadataValue.withUserValue(
                it
            )
        }
        getStringOrNull(obj, "contentLanguage")?.let {
            resumeObserver.messagesObserver = MetadataValue.withUserValue(
                it
            )
        }
    }

    /**
     * Needs ref to be a PresenterState, as the JSON constructor sets it. Every default set below
     * is replaced by the matching field of ref, so the copy ends up with ref's six values.
     */
    fun copyMetadata(): PresenterState {
        val copy = PresenterState()
        copy.logTag = MetadataValue.withDefaultValue("")
        copy.fragment = MetadataValue.withDefaultValue("")
        copy.dataSource = MetadataValue.withDefaultValue("")
        copy.publicationsObserver = MetadataValue.withDefaultValue("")
        copy.messagesObserver = MetadataValue.withDefaultValue("")
        copy.resumeObserver = MetadataValue.withDefaultValue(Collections.emptyMap<Any?, Any?>())
        val metadata = ref as PresenterState
        // Reached after the cast above, so a null ref with a non-null PresenterState cast already
        // fails there, as a NullPointerException from Kotlin.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(metadata)
        copy.logTag = metadata.logTag as MetadataValue<*>
        copy.fragment = metadata.fragment as MetadataValue<*>
        copy.dataSource = metadata.dataSource as MetadataValue<*>
        copy.publicationsObserver = metadata.publicationsObserver as MetadataValue<*>
        copy.messagesObserver = metadata.messagesObserver as MetadataValue<*>
        copy.resumeObserver = metadata.resumeObserver as MetadataValue<*>
        return copy
    }

    /**
     * Takes the loaded list, replaces the target's data with it and updates that target's views;
     * the kind picks which screen gets it.
     */
    override fun onListLoaded(list: ArrayList<*>) {
        when (kind) {
            // Kind 2 keeps the index of the last period with isAct set in entryType. For [A(act),
            // B, C(act)] the result is 2; if none is active, entryType keeps its old value.
            2 -> {
                val filesAdapter = ref as FilesPsImpl
                filesAdapter.periodsList.clear()
                var ix = 0
                while (ix < list.size) {
                    val period = list[ix] as Period
                    filesAdapter.periodsList.add(period)
                    if (period.isAct) {
                        filesAdapter.entryType = ix
                    }
                    ix++
                }
                // Empty and non-empty lists switch which of the list layout and the empty view is
                // shown, so the two are never visible together.
                if (list.isEmpty()) {
                    (filesAdapter.binding.listLayout as LinearLayout).setVisibility(View.GONE)
                    (filesAdapter.binding.emptyView as TextView).setVisibility(View.VISIBLE)
                } else {
                    (filesAdapter.binding.listLayout as LinearLayout).setVisibility(View.VISIBLE)
                    (filesAdapter.binding.emptyView as TextView).setVisibility(View.GONE)
                }
                // Runs only after periodsList is filled and entryType is set, so the tabs are
                // built from the new periods.
                filesAdapter.configureTabLayoutWithPeriods()
            }
            6 -> {
                // Kind 6 removes duplicate grades: a later section with the same idGrade replaces
                // an earlier one. For sections with idGrade 1, 1, 2, two Grade objects are built.
                val sectionsByGrade = HashMap<Any?, Section>()
                for (item in list) {
                    val section = item as Section
                    sectionsByGrade[section.idGrade] = section
                }
                val sections = ArrayList(sectionsByGrade.values)
                val gradeList = ArrayList<Grade>()
                // The surviving sections are sorted, then the grades built from them are sorted
                // again by Grade's own ordering.
                sections.sort()
                for (section in sections) {
                    gradeList.add(Grade(section.idGrade, section.nameGrade, section.ord))
                }
                gradeList.sort()
                val grades = ref as GradeListFragment
                // The grade adapter gets the deduplicated grades, but sectionItems gets every
                // section in the list as received.
                grades.adapterGrade.setItems(gradeList)
                (grades.adapterGrade.sectionItems as ArrayList<Any?>).addAll(list)
                (grades.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
            }
            // Kind 13 fills both the full and the shown people list with the same items, so any
            // filter that later narrows peopleList can be undone from studentsAll.
            13 -> {
                val filesAdapter = ref as AcademicFilesFragment
                filesAdapter.studentsAll.clear()
                filesAdapter.studentsAll.addAll(list as Collection<Nothing>)
                filesAdapter.peopleList.clear()
                filesAdapter.peopleList.addAll(list as Collection<Nothing>)
                filesAdapter.adapter.notifyDataSetChanged()
                filesAdapter.progressDialog.dismiss()
                (filesAdapter.binding.peopleRecycler as ShimmerRecyclerView).setVisibility(View.VISIBLE)
            }
            23 -> {
                val filesAdapter = ref as DebitListFragment
                // A debts screen left before its children came drops them, as the report card does.
                if (!filesAdapter.isAdded) return
                // Cards and their container are cleared first, so a repeated load replaces the old
                // cards and does not add to them.
                filesAdapter.cardViews.clear()
                (filesAdapter.binding.dashboardIcon as LinearLayout).removeAllViews()
                // index is used only by the highlighting loop after the card loop; cellInRow
                // counts cards only when no cod is set, so that the first student can be picked.
                var index = 0
                var cellInRow = 0
                for (student in list as ArrayList<ChildFamily>) {
                    val layout = LayoutInflater.from((filesAdapter.binding.dashboardRoot as RelativeLayout).context)
                        .inflate(2131559039, null, false)
                    val cardView = ViewFinder.findChildViewById(layout, R.id.child_card_item_cv_rl) as CardView?
                    if (cardView != null) {
                        val nameView = ViewFinder.findChildViewById(layout, R.id.child_card_item_name_tv) as TextView?
                        if (nameView != null) {
                            val myLayout4 = layout as LinearLayout
                            cardView.tag = student.idAlu
                            // With a cod, the student whose code equals it becomes the selected
                            // one, and the header and fullName come from that student. If no code
                            // matches, the earlier selection stays.
                            val cod = filesAdapter.cod
                            if (cod != null) {
                                if (cod == student.code) {
                                    DebitListFragment.studentId = student.idAlu
                                    filesAdapter.nombre = student.name
                                    val suc = filesAdapter.periodo + " - " + filesAdapter.nombre
                                    filesAdapter.headerText.text = suc
                                    filesAdapter.fullName = student.apApt + " " + student.apMat + ", " + student.name
                                }
                            } else {
                                // Without a cod, only the first card (cellInRow 0) sets the
                                // selection; for three children the first one is selected and
                                // cellInRow ends at 3.
                                val next = cellInRow + 1
                                if (cellInRow == 0) {
                                    DebitListFragment.studentId = student.idAlu
                                    filesAdapter.nombre = student.name
                                    val suc = filesAdapter.periodo + " - " + filesAdapter.nombre
                                    filesAdapter.headerText.text = suc
                                    filesAdapter.fullName = student.apApt + " " + student.apMat + ", " + student.name
                                }
                                cellInRow = next
                            }
                            filesAdapter.cardViews.add(cardView)
                            // Each card's click goes to a ClickDispatcher that holds this holder
                            // and the student of that card.
                            cardView.setOnClickListener(ClickDispatcher(8, this, student))
                            nameView.text = AppHelper.toTitleCase(student.name)
                            (filesAdapter.binding.dashboardIcon as LinearLayout).addView(myLayout4)
                        } else {
                            // A card layout that lacks the name view or the card view stops the
                            // whole load with an exception naming the missing resource.
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    layout.getResources().getResourceName(R.id.child_card_item_name_tv)
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                layout.getResources().getResourceName(R.id.child_card_item_cv_rl)
                            )
                        )
                    }
                }
                (filesAdapter.binding.tileCardFive as AppCompatSpinner).onItemSelectedListener =
                    SpinnerSelectListener(this, 15)
                // The rest depends on whether any cards were built; an empty list only turns off
                // the loading indicators.
                if (!filesAdapter.cardViews.isEmpty()) {
                    if (filesAdapter.cod != null) {
                        // With a cod, highlightCard gets -1 and the selected colour is then
                        // applied by hand. It goes to each card whose tag is the same object as
                        // the static studentId, compared with ===.
                        DebitListFragment.highlightCard(filesAdapter, -1)
                        val selectedColor = AppUtils.resolveColor(
                            filesAdapter.activity,
                            pe.telbevio.R.attr.childCardSelectedColor,
                            -0x1000000
                        )
                        while (index < filesAdapter.cardViews.size) {
                            val card = filesAdapter.cardViews[index] as CardView
                            if (DebitListFragment.studentId === card.tag) {
                                card.setCardBackgroundColor(selectedColor)
                            }
                            index++
                        }
                        filesAdapter.loadDebits()
                    } else {
                        // Without a cod, highlightCard gets 0, the first card, which matches the
                        // first-student pick above. The scroll work is posted to run after the
                        // current layout pass.
                        filesAdapter.loadDebits()
                        DebitListFragment.highlightCard(filesAdapter, 0)
                        (filesAdapter.binding.tileCardFour as HorizontalScrollView).post(
                            DispatchRunnable(
                                this,
                                24
                            )
                        )
                    }
                } else {
                    // The shimmer is hidden and the refresh spinner stopped only if they are
                    // showing, then the window flag set for the load is cleared.
                    val shimmer = filesAdapter.binding.tileCardSix as ShimmerRecyclerView
                    if (shimmer.shimmerShowing) {
                        shimmer.hideShimmer()
                    }
                    val refresh = filesAdapter.binding.tileCardSeven as SwipeRefreshLayout
                    if (refresh.isRefreshing) {
                        refresh.setRefreshing(false)
                    }
                    if (filesAdapter.activity != null) {
                        filesAdapter.activity!!.window.clearFlags(16)
                    }
                }
            }
            else -> {
                // The else branch (ReportCardFragment): like kind 2, selectedSessionIndex ends at
                // the last period with isAct set.
                val filesAdapter = ref as ReportCardFragment
                filesAdapter.sessions.clear()
                var o = 0
                while (o < list.size) {
                    val session = list[o] as Period
                    filesAdapter.sessions.add(session)
                    if (session.isAct) {
                        filesAdapter.selectedSessionIndex = o
                    }
                    o++
                }
                if (list.size > 0) {
                    // The student id depends on codSes. "_alumno" in any letter case uses
                    // idAluSac, and any other value uses studentsss.idAlu, which then must not be
                    // null. codSes itself must not be null either.
                    val request = ChildDataFactory.createRequest(
                        BarcodeHandler(filesAdapter, 23),
                        filesAdapter.schoolUrl,
                        filesAdapter.codCApt,
                        if (filesAdapter.codSes!!.equals("_ALUMNO", ignoreCase = true)
                        ) filesAdapter.idAluSac else filesAdapter.studentsss!!.idAlu,
                        filesAdapter.idAluSac,
                        filesAdapter.codConApt
                    )
                    // The request is queued through the activity's CallbackHandler. Its reply goes
                    // to BarcodeHandler kind 23 on the same fragment.
                    CallbackHandler.getInstance(filesAdapter.activity).addRequest(request)
                } else {
                    // With no periods nothing is requested, so the progress dialog is dismissed
                    // here and a snackbar tells the user.
                    filesAdapter.progressDialog.dismiss()
                    filesAdapter.showWhiteSnackbar(
                        filesAdapter.binding.root as NestedScrollView,
                        "No existen periodos disponibles en el siguiente ciclo lectivo."
                    )
                }
            }
        }
    }

    /**
     * Called when a failed load is dismissed. Kinds 6 and 23 and the ReportCardFragment default
     * all end with ApiRequests.logout, while kinds 2 and 13 only close their progress UI.
     */
    override fun onDismiss() {
        when (kind) {
            2 -> {
                val repo2 = ref as FilesPsImpl
                if (repo2.loading.isShowing) {
                    repo2.loading.dismiss()
                }
            }
            6 -> {
                val grades = ref as GradeListFragment
                (grades.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                ApiRequests.logout(grades.activity)
            }
            13 -> {
                (ref as AcademicFilesFragment).progressDialog.dismiss()
            }
            23 -> {
                val students1 = ref as DebitListFragment
                val refresh = students1.binding.tileCardSeven as SwipeRefreshLayout
                if (refresh.isRefreshing) {
                    refresh.setRefreshing(false)
                }
                (students1.binding.tileCardSix as ShimmerRecyclerView).hideShimmer()
                ApiRequests.logout(students1.activity)
            }
            else -> {
                ApiRequests.logout((ref as ReportCardFragment).activity)
            }
        }
    }

    /**
     * Handles results that carry a payload in data and a second value in extra; kind 4 and kind 10
     * cast extra to String but do not use it.
     */
    override fun onResult(data: Any?, extra: Any?) {
        when (kind) {
            // Kind 0 replaces the whole history list and refreshes the adapter at once.
            0 -> {
                val records = data as ArrayList<*>
                val c = ref as Pager
                c.historialList.clear()
                c.historialList.addAll(records as Collection<Nothing>)
                c.adapterHistorial.notifyDataSetChanged()
            }
            // Kind 4 looks for the first item with the same codAlum and copies only its comments,
            // then stops. With no match nothing changes and the adapter is not notified.
            4 -> {
                val item = data as StudentTutItem
                extra as String
                val tutRecordAction = ref as ContentAdapter
                val size = tutRecordAction.items.size
                var o = 0
                while (o < size) {
                    val students = tutRecordAction.items
                    if ((students[o] as StudentTutItem).codAlum == item.codAlum) {
                        (students[o] as StudentTutItem).comments = item.comments
                        break
                    }
                    o++
                }
            }
            // Kind 10 only asks for confirmation. The exit time is recorded by CallbackDispatcher
            // kind 26 if the user accepts. A null emp shows as an empty name in the question.
            10 -> {
                val studentTutItem = data as ManageVisitingItem
                extra as String
                val manager = ref as VisitingManger
                val dispatcher = CallbackDispatcher(
                    26,
                    manager,
                    studentTutItem
                )
                val emp = studentTutItem.emp
                manager.showConfirmationDialog(
                    dispatcher, "HORA DE SALIDA",
                    "\u00bfEsta seguro de registrar la hora de salida de " + (emp ?: "") + "?",
                    "ACEPTAR",
                    "CANCELAR"
                )
            }
            else -> {
                // The else branch (SuppliesFragment) ignores the Boolean's value. It closes the
                // dialog, confirms the send and reloads, using an empty id when no student is set.
                data as Boolean
                val manager = ref as SuppliesFragment
                if (manager.loading.isShowing) {
                    manager.loading.dismiss()
                }
                manager.showWhiteSnackbar(manager.binding.root as RelativeLayout, "Enviado.")
                manager.loadSupplies(manager.student?.idAluCicLec ?: "")
            }
        }
    }

    /**
     * Only kind 18 takes an activity result; any other kind throws, so a launcher must be
     * registered with a kind-18 holder.
     */
    override fun onActivityResult(data: Any?) {
        when (kind) {
            18 -> {
                val result = data as results.IntentResult
                // A cancelled pick or a result without an Intent does nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    val i = result.data
                    if (i != null) {
                        val uri = i.getData()
                        val activity = ref as FilesPsEditActivity
                        // Queries the picked content URI for its display name and size, which come
                        // from OpenableColumns.
                        val c: Cursor? = activity.contentResolver.query(uri!!, null, null, null, null, null)
                        if (c != null && c.moveToFirst()) {
                            Log.d("adding", "onActivityResult: entrando")
                            val fileName = c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            val sizeIndex = c.getColumnIndex(OpenableColumns.SIZE)
                            // A file with no known size is dropped without a message, because the
                            // size is needed to build the File entry.
                            if (!c.isNull(sizeIndex)) {
                                val fileSize = c.getString(sizeIndex)
                                val authority = uri.authority
                                var message = ""
                                Log.d("authority", "" + authority)
                                // A path that cannot be resolved skips addFile and sets the
                                // message that is shown as a long toast below.
                                val realPath = FilePathResolver.getPath(activity, uri, activity.fileType)
                                if (realPath != null) {
                                    // The second argument is 10 * 1024 * 1024 = 10,485,760, and
                                    // the last is true.
                                    activity.filesAdapter.addFile(
                                        File(
                                            realPath,
                                            fileName,
                                            fileSize.toLong(),
                                            activity.fileType
                                        ), 1024 * 1024 * 10, true
                                    )
                                } else {
                                    message = "Archivo sin acceso de lectura."
                                }
                                if (!message.isEmpty()) {
                                    Toast.makeText(
                                        activity.getApplicationContext(),
                                        message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                        // Closes the cursor on every path, including when moveToFirst found no
                        // row.
                        c?.close()
                    }
                }
            }
            else -> throw IllegalStateException("DelegateHolder kind $kind takes no activity result")
        }
    }

    /**
     * Returns the option store itself as the camera config, so it must be the store filled in by
     * the OptionStore constructor.
     */
    override fun getCameraConfig(): CameraConfig {
        return ref as OptionStore
    }

    override fun getCameraXConfig(): CameraXConfig {
        // Builds a fresh wrapped config from the same store on every call.
        return ConfigWrapper(ConfigFactory.create(ref as OptionStore))
    }

    /**
     * Failures given as a message: each kind closes the loading UI it opened, and only kind 13
     * shows the message to the user.
     */
    override fun onError(error: String) {
        when (kind) {
            2 -> {
                val repository = ref as FilesPsImpl
                if (repository.loading.isShowing) {
                    repository.loading.dismiss()
                }
            }
            6 -> {
                Log.e("getGradeSections", error)
                val grades = ref as GradeListFragment
                (grades.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
            }
            13 -> {
                val repo = ref as AcademicFilesFragment
                repo.progressDialog.dismiss()
                repo.showWhiteSnackbar(repo.binding.root as RelativeLayout, error)
                (repo.binding.peopleRecycler as ShimmerRecyclerView).setVisibility(View.VISIBLE)
            }
            23 -> {
                val students2 = ref as DebitListFragment
                val refresh = students2.binding.tileCardSeven as SwipeRefreshLayout
                if (refresh.isRefreshing) {
                    refresh.setRefreshing(false)
                }
                (students2.binding.tileCardSix as ShimmerRecyclerView).hideShimmer()
                // Clears the window flag only while attached to an activity, for the same reason
                // as in the empty-list branch of onListLoaded.
                if (students2.activity != null) {
                    students2.activity!!.window.clearFlags(16)
                }
            }
            else -> {
                (ref as ReportCardFragment).progressDialog.dismiss()
            }
        }
    }

    /**
     * Rx failures: kinds 0, 4 and 10 ignore them, kind 7 reports to the publication screen and the
     * else branch (SuppliesFragment) shows a connection message.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
            }
            4 -> {
            }
            7 -> {
                val presenter = ref as SessionPresenter
                // Logs every error under the presenter's TAG before checking whether a view is
                // still attached.
                UrlBuilder.logError(e, StringBuilder(), "", presenter.TAG as String)
                val view = presenter.view as DetailView?
                if (view != null) {
                    (view as PublicationDetails).onLoadError("Error en cargar los datos.")
                    // Only HTTP errors get a status log. 401 also calls restart() on the details
                    // screen, and other codes are logged only if listed.
                    if (e is HttpException) {
                        val statusCode = e.code
                        if (statusCode == 400) {
                            Log.d(presenter.TAG as String, "onError: BAD REQUEST")
                        } else if (statusCode == 401) {
                            Log.d(presenter.TAG as String, "onError: NOT AUTHORIZED")
                            (presenter.view as PublicationDetails).restart()
                        } else if (statusCode == 403) {
                            Log.d(presenter.TAG as String, "onError: FORBIDDEN")
                        } else if (statusCode == 404) {
                            Log.d(presenter.TAG as String, "onError: NOT FOUND")
                        } else if (statusCode == 500) {
                            Log.d(presenter.TAG as String, "onError: INTERNAL SERVER ERROR")
                        } else if (statusCode == 502) {
                            Log.d(presenter.TAG as String, "onError: BAD GATEWAY")
                        }
                    }
                }
            }
            10 -> {
            }
            else -> {
                val manager2 = ref as SuppliesFragment
                if (manager2.loading.isShowing) {
                    manager2.loading.dismiss()
                }
                manager2.showWhiteSnackbar(
                    manager2.binding.root as RelativeLayout,
                    "No se puede conectar con el servidor."
                )
            }
        }
    }

    /**
     * Reads ref as a SessionPresenter whatever the kind, so this Observer is only usable in that
     * role; each Boolean it gets reloads the details if a view is attached.
     */
    override fun onNext(t: Any) {
        t as Boolean
        val action2 = ref as SessionPresenter
        val view = action2.view as DetailView?
        if (view != null) {
            (view as PublicationDetails).loadData()
        }
    }

    /**
     * Consumer for Rx streams: kinds 5 and 12 forward a success value, while kinds 15, 17, 22 and
     * the default forward an error or string to their own callback type.
     */
    override fun accept(t: Any) {
        when (kind) {
            5 -> {
                (ref as AdapterTutorManager).onSuccess(t as SessionItem)
            }
            12 -> {
                (ref as EventsCallback).onSuccess(t as EventsConfig)
            }
            15 -> {
                (ref as MultiCallback).onError(t as Throwable)
            }
            // Delivers the string with null as the second argument.
            17 -> {
                (ref as ResultSink).deliver(t as String, null)
            }
            22 -> {
                (ref as FileChangeListener).onError(t as Throwable)
            }
            else -> {
                (ref as EventsCallback).onError(t as Throwable)
            }
        }
    }

    /**
     * Wraps any failure in a RuntimeException that keeps the message and cause, so callers need
     * not handle checked exceptions.
     */
    fun writeEncoded(key: KeyEncoding) {
        try {
            (ref as ByteArrayOutputStream).write(key.getEncoded())
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    fun writeBytes(bytes: ByteArray) {
        try {
            (ref as ByteArrayOutputStream).write(bytes)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * ref must be WriterOptions; each call builds a new ValueWriter over a fresh StringWriter with
     * those encoders and the null-skipping setting.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val options = ref as WriterOptions
            val valueWriter = ValueWriter(
                writer,
                options.objectEncoders,
                options.valueEncoders,
                options.fallbackEncoder,
                options.ignoreNullValues
            )
            valueWriter.add(value)
            // The writer is closed and then flushed so that all written text reaches the
            // StringWriter before it is read.
            valueWriter.close()
            valueWriter.jsonWriter.flush()
        } catch (e: IOException) {
            // writing to a StringWriter is not expected to fail
        }
        // If an IOException is caught above, whatever was written up to that point is returned.
        return writer.toString()
    }

    /**
     * Installing a sink cancels every pending Cancellable and empties the queue, so none of them
     * reach the new sink. current is reset afterwards.
     */
    fun attachSink(sink: ResultSink) {
        val binding = ref as CommentBinding
        binding.sink = sink
        val iterator = (binding.pending as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as Cancellable).cancel()
        }
        (binding.pending as LinkedList<*>).clear()
        binding.current = null
    }

    /**
     * Returns null when no entry exists for that id.
     */
    fun removeEntry(id: WorkId): WorkEntry? {
        return (ref as LinkedHashMap<WorkId, WorkEntry>).remove(id)
    }

    /**
     * Matches are gathered in a second map and removed afterwards, because removing from entries
     * while iterating it would throw a ConcurrentModificationException. The result keeps insertion
     * order.
     */
    fun removeAllFor(workSpecId: String): List<WorkEntry> {
        val entries = ref as LinkedHashMap<WorkId, WorkEntry>
        val matching = LinkedHashMap<WorkId, WorkEntry>()
        for ((key, value) in entries) {
            if (key.workSpecId == workSpecId) {
                matching[key] = value
            }
        }
        for (id in matching.keys) {
            entries.remove(id)
        }
        return matching.values.toList()
    }

    /**
     * Get-or-create: a missing id gets a new WorkEntry that is stored, so later calls with the
     * same id return that same object.
     */
    fun entryFor(id: WorkId): WorkEntry {
        val entries = ref as LinkedHashMap<WorkId, WorkEntry>
        var entry = entries[id]
        if (entry == null) {
            entry = WorkEntry(id)
            entries[id] = entry
        }
        return entry
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    // Writes the value as four big-endian bytes.
    fun writeInt(value: Int) {
        // Highest byte first. 0x01020304 writes 01, 02, 03, 04, and -1 writes FF four times.
        // write(Int) keeps only the low eight bits of each shifted value.
        val stream = ref as ByteArrayOutputStream
        stream.write((value ushr 24).toByte().toInt())
        stream.write((value ushr 16).toByte().toInt())
        stream.write((value ushr 8).toByte().toInt())
        stream.write(value.toByte().toInt())
    }

    /**
     * True only when appId is empty and the logger's tag is loggable at DEBUG; a set appId always
     * gives false.
     */
    fun isDebugLoggingEnabled(): Boolean {
        val config = ref as SdkConfig
        if (TextUtils.isEmpty(config.appId)) {
            val logger = config.logger
            // Runs before the logger's tag is read, and only on the empty-appId path.
            SdkConfig.checkInitialized(logger)
            if (Log.isLoggable(logger.logTag, Log.DEBUG)) {
                return true
            }
        }
        return false
    }

    fun setConsentFromCode(purpose: ConsentPurpose, code: Int) {
        // Code mapping: -30 gives TCF, both -20 and 0 give API, -10 gives MANIFEST and 30 gives
        // INITIALIZATION. Any other code, such as 10, stores UNSET rather than leaving the entry
        // alone.
        val status = when (code) {
            -30 -> ConsentStatus.TCF
            -20 -> ConsentStatus.API
            -10 -> ConsentStatus.MANIFEST
            0 -> ConsentStatus.API
            30 -> ConsentStatus.INITIALIZATION
            else -> ConsentStatus.UNSET
        }
        (ref as EnumMap<ConsentPurpose, ConsentStatus>)[purpose] = status
    }

    /**
     * Overwrites any status already stored for that purpose.
     */
    fun setConsent(purpose: ConsentPurpose, status: ConsentStatus) {
        (ref as EnumMap<ConsentPurpose, ConsentStatus>)[purpose] = status
    }

    /**
     * Kind 27 is encoded as "1" followed by one statusId for each ConsentPurpose in declaration
     * order. Purposes never set count as UNSET, so the length is always one more than the number
     * of purposes.
     */
    override fun toString(): String {
        return when (kind) {
            27 -> {
                val sb = StringBuilder("1")
                for (purpose in ConsentPurpose.values()) {
                    val status = (ref as EnumMap<ConsentPurpose, ConsentStatus>)[purpose] ?: ConsentStatus.UNSET
                    sb.append(status.statusId)
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * These helpers do not depend on any instance's kind or ref.
     */
    companion object {
        /** A value made by the initializer the first time it is read (single-threaded use). */
        @JvmStatic
        fun lazyOf(initializer: () -> Any?): Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, initializer)

        /**
         * Used by the JSON constructor, so a present key does replace a default even when its
         * value is an empty string.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrNull(json: JSONObject, key: String): String? {
            // A missing key and an explicit JSON null both give null; any other value comes back
            // as its string form.
            return if (json.has(key) && !json.isNull(key)) json.getString(key) else null
        }
    }
}
