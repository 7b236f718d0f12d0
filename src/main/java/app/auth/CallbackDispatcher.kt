/*
 * Routes callbacks from many different interfaces through one class: the integer kind picks a
 * branch inside each override, and target is cast to whatever type that branch needs. A kind
 * paired with the wrong target type fails with a ClassCastException when the cast runs. Several
 * overrides ignore kind entirely: onChanged, onJsonResponse, describeListener, reload, then and
 * forward always use a single cast. The dispatcher keeps no mutable state of its own. Each branch
 * reads or changes fields on its target, or starts requests whose results go to further callback
 * objects built with their own kinds.
 */
package app.auth

import app.messages.ActionCallback
import androidx.activity.result.ActivityResult
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.items.TimedRecord
import authdata.Payload
import authdata.QueryResult
import app.core3.CallbackHandler
import app.core3.UserPreferences
import callbacks.SuccessHandler
import capture.CountedResource
import capture.ResourceHandle
import capture.ResourceSink
import app.adminstudent.ServiceBundle
import app.dispatch6.TaggedDispatcher
import app.grades.CompetenceNote
import app.grades.ProjectNoteInfo
import app.adapters2.CasClickListener
import app.adapters2.CasLoadCallback
import app.adapters2.AppComponents
import app.adapters2.ContentAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import common.Result
import urls.UrlBuilder
import app.competences.NoteSaveCallback
import dialogs.ConfirmAction
import credentials.EmailCredential
import de.hdodenhof.circleimageview.CircleImageView
import deferred.ProviderHandler
import deferred.ValueProvider
import app.covid.declaration.DialogCallbacks
import app.dialogs.GradeEntryDialog
import app.dialogs.ResultCallback
import errors.AppException
import app.assistance.ChildFamilyRecords
import functional.DataListener
import futures.FutureListener
import futures.FutureRequest
import app.dispatch3.DispatchingHandler
import app.dispatch3.MessageHandler
import app.dispatch3.MultiTypeDispatcher
import app.util3.AppHelpers
import imaging.ImageSource
import imaging.ResultListener
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicReference
import listeners.Listener
import app.util4.AppUtils
import app.ui3.LoginCoordinator
import loginui.LoginView
import app.dispatch.FamilyAttentionFragment
import medical.SubscriptionDispatcher
import app.school.forms.Attention
import app.school.forms.EnrollmentRecord
import app.database.AcademicConstants
import network.ErrorListener
import net.RequestError
import network.SuccessListener
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.modules.assistance.registerAssistance.qr.ListStudentsAssistance
import pe.telbevio.modules.cas.cas.Cas
import pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity
import pe.telbevio.modules.cas.casEdit.competences.CompetencesCasActivity
import pe.telbevio.modules.http.header.ProjectNoteListHeader
import pe.telbevio.modules.http.header.StudentHeader
import pe.telbevio.modules.http.header.SwapStudentHeader
import pe.telbevio.modules.http.request.extra.MenuResponse
import pe.telbevio.modules.http.request.extra.StudentStatus
import pe.telbevio.modules.http.request.workshop.StudentInfo
import pe.telbevio.modules.http.request.workshop.StudentListResponse
import pe.telbevio.modules.library.student.LibraryReserve
import pe.telbevio.modules.matricula.talleres.WorkshopDetails
import pe.telbevio.modules.matricula.talleres.WorkshopFormatDetails
import pe.telbevio.modules.medicine.history.HistoryMedicalDetails
import pe.telbevio.modules.medicine.prevention.fam.CVTestChildVacHistory
import pe.telbevio.modules.root.App
import pe.telbevio.tools.constructors.children.ChildFamily
import app.network.callbacks.ApiRequests
import app.network.callbacks.RxResultMapper
import rxschedulers.BackgroundSchedulers
import screens.Reloadable
import screens.StatusScreen
import snapshots.Snapshot
import threading.AppUtil
import uischedulers.MainSchedulers
import app.cleaning.TaskCallback
import views.ViewFinder
import app.binding.WorkshopDependencies
import app.ui.workshop.WorkshopEvaluationFragment
import app.ui.workshop.WorkshopShimmerFragment

/**
 * Shared callback implementation; [kind] selects which behaviour runs and [target] is the object it acts on.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) : FutureListener<Any?>, ActivityResultCallback<Any?>,
    DataListener<Any?, Any?>, SuccessHandler<Any?>, ResourceSink, ResultListener, ErrorListener,
    SuccessListener<Any?>, Listener, Observer<Any?>, Continuation<Any?, Any?>, ProviderHandler<Any?>, reports.ReportCallback,
    actions.WorkshopCallback {

    /** The same dispatcher with its target first, as the Java screens build it. */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * Picks the failure handling by kind. Kind 15 ignores the status code, 17 and every other kind
     * branch on a 401, and each one passes the error text on.
     */
    override fun onFailure(r_: RequestError) {
        when (kind) {
            // Kind 15 logs the full error under the "Access" tag, then shows one fixed message on
            // the coordinator's login view, whatever the cause of the failure.
            15 -> {
                Log.e("Access", r_.toString())
                ((target as LoginCoordinator).view as LoginView).onError("Datos ingresados incorrectos")
            }
            // Kind 17 needs a DialogCallbacks target. This cast runs before the try, so a wrong
            // target type is not caught by the catch below.
            17 -> {
                target as DialogCallbacks
                try {
                    // A 401 calls onDone (a refused session) and every other code calls onError. If reading
                    // the response code throws, the catch still reports the failure through
                    // onError.
                    if (r_.response.statusCode == 401) {
                        target.onDone()
                    } else {
                        target.onError(r_.toString())
                    }
                } catch (e: Exception) {
                    target.onError(r_.toString())
                }
            }
            else -> {
                // Any kind other than 15 and 17 lands here and needs an ActionCallback target.
                target as ActionCallback
                try {
                    // A 401 closes the target through onUnauthorized instead of showing an error. If
                    // reading the response code throws, the catch still reports the failure
                    // through onError.
                    if (r_.response.statusCode == 401) {
                        target.onUnauthorized()
                    } else {
                        target.onError(r_.toString())
                    }
                } catch (e: Exception) {
                    target.onError(r_.toString())
                }
            }
        }
    }

    /**
     * Handles activity results. Kinds 2 and 3 receive a permission map rather than an
     * ActivityResult, so o is cast according to kind.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            // Kind 1 appends speech-recognition text to the LibraryReserve input. A result that is
            // not RESULT_OK leaves the field as it was.
            1 -> {
                o as ActivityResult
                if (o.resultCode == Activity.RESULT_OK) {
                    val result = o.data
                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    // Only the first recognition candidate is used. It is appended after a space,
                    // so "libro" plus "historia" becomes "libro historia", and an empty field
                    // becomes " historia".
                    val spokenText = result!![0]
                    (target as LibraryReserve).binding.input as EditText
                    (target.binding.input as EditText).setText(
                        ((target.binding.input as EditText).text.toString() + " " + spokenText),
                        TextView.BufferType.EDITABLE
                    )
                }
            }
            // Kind 2 treats the result as a map from permission to granted flag for the
            // WorkshopDetails screen.
            2 -> {
                val result = o as Map<*, *>
                target as WorkshopDetails
                var permissionGranted = true
                // Stops at the first false entry. An empty map leaves permissionGranted true, so
                // the download still starts.
                for (entry in result.entries) {
                    if (!(entry.value as Boolean)) {
                        permissionGranted = false
                        break
                    }
                }

                // If any permission was refused, a snackbar is shown on the root layout and the
                // method returns before downloadFile, so nothing is downloaded.
                if (!permissionGranted) {
                    target.showSnackbar(
                        target.binding.root as RelativeLayout,
                        "Tiene que dar permiso para poder guardar sus descargas."
                    )
                    return
                }

                target.downloadFile()
            }
            // Kind 3 repeats the kind-2 permission check for WorkshopFormatDetails. The only
            // difference is that the snackbar anchors on binding.rootView instead of binding.root.
            3 -> {
                val result = o as Map<*, *>
                target as WorkshopFormatDetails
                var permissionGranted = true
                for (entry in result.entries) {
                    if (!(entry.value as Boolean)) {
                        permissionGranted = false
                        break
                    }
                }

                if (!permissionGranted) {
                    target.showSnackbar(
                        target.binding.rootView as RelativeLayout,
                        "Tiene que dar permiso para poder guardar sus descargas."
                    )
                    return
                }

                target.downloadFile()
            }
            else -> {
                // Every kind other than 1, 2 and 3 needs an ActivityResult and a
                // CVTestChildVacHistory target.
                o as ActivityResult
                target as CVTestChildVacHistory
                if (o.resultCode == Activity.RESULT_OK) {
                    // A successful result sends a new vaccine request, with TaskCallback kind
                    // 3, for the target's code.
                    val request = ApiRequests.createRequest(TaskCallback(target, 3), target.code, target)
                    // The request goes onto the queue returned for the target. For a result that
                    // is not OK, nothing is created or queued.
                    CallbackHandler.getRequestQueue(target).add(request)
                }
            }
        }
    }

    /**
     * Observes Result updates on a StatusScreen. Only status 2 clears the status text; every other
     * status leaves the current text in place.
     */
    override fun onChanged(value: Any?) {
        target as StatusScreen
        value as Result

        if (value.status == 2) {
            target.statusView.setText("")
        }
    }

    /**
     * Turns the JSON "Exito" flag into handleResult(1) for true or handleResult(0) for false.
     */
    override fun onJsonResponse(o: Any?) {
        try {
            val jsonObject = o as JSONObject

            // If "Exito" is missing or not a boolean, getBoolean throws a JSONException. The stack
            // trace is printed and handleResult is not called at all.
            if (jsonObject.getBoolean("Exito"))
                (target as ResultCallback).handleResult(1)
            else
                (target as ResultCallback).handleResult(0)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Maps one upstream value to an ObservableSource. Kinds 4, 5 and 19 return from inside the
     * when; every other kind falls through to the record-grouping code after it.
     */
    override fun apply(o: Any?): io.reactivex.rxjava3.core.ObservableSource<*> {
        when (kind) {
            // Kind 4 stores the debts flag on the StudentInfo target and emits that same object as
            // a single item.
            4 -> {
                o as Boolean

                target as StudentInfo
                target.setDebts(o)
                return Observable.just(target)
            }
            // Kind 5 emits each student separately, after giving each one a photo URL built from
            // the school URL, the student's code, the school year and the student's sex.
            5 -> {
                o as StudentListResponse

                target as WorkshopDependencies
                if (o.approve) {
                    val studentsInfo = ArrayList<StudentInfo>()
                    for (studentInfo in o.results) {
                        studentInfo.setUrlFot(
                            AppHelpers.getUrlSchool2(target.app) + "/ImagenesMobile.ashx?C=" + studentInfo.cod + "&CL=" + AppHelpers.getIdSchoolYear(
                                target.app
                            ) + "&T=I&S=" + studentInfo.sex + "&MB=true"
                        )
                        studentsInfo.add(studentInfo)
                    }
                    // fromIterable emits one item per student, in the order of o.results. An empty
                    // result list emits nothing.
                    return Observable.fromIterable(studentsInfo)
                } else {
                    // A response that is not approved produces no items and throws an AppException
                    // carrying the server message.
                    throw AppException(o.message)
                }
            }
            // Kind 19 replaces the shared AcademicConstants.menuItems with the tools built for the
            // encoded school id, then emits the response unchanged.
            19 -> {
                o as MenuResponse
                target as UserPreferences
                if (o.approve) {
                    val menuToolsRequest = o.toMenuToolsRequest(target.getSchoolIdEnc())
                    // Clear and addAll run only after approval. A rejected response throws before
                    // the clear, so the previous menu stays in place.
                    AcademicConstants.menuItems.clear()
                    AcademicConstants.menuItems.addAll(menuToolsRequest)
                } else {
                    throw Exception(o.message)
                }
                return Observable.just(o)
            }
        }
        // For all other kinds, o is a list of enrollment records and target is the list of
        // children. Each child gets one ChildFamilyRecords node holding its matching records.
        var responses = o as List<EnrollmentRecord>
        target as List<ChildFamily>
        val result = ArrayList<ChildFamilyRecords>()
        // Children are walked in target order, so result keeps that order. A child with no
        // matching records still gets a node, with an empty records list.
        for (chl in target) {
            val treeNodeStudent = ChildFamilyRecords(chl)
            // Each child scans every record, which makes the cost children times records. A record
            // whose code matches no child is left out of the result entirely.
            for (response in responses) {
                // Matching trims both codes and ignores case, so a record with codAlu "a1" matches
                // a child with code "A1 ".
                if (response.codAlu.trim().equals(
                        chl.code.trim(),
                        ignoreCase = true
                    )
                ) {
                    treeNodeStudent.records.add(response)
                }
            }
            result.add(treeNodeStudent)
        }
        return Observable.just(result)
    }

    /**
     * Receives a captured ImageSource. Kind 9 counts it and completes the target; every other kind
     * discards any image that is still pending.
     */
    override fun onCapture(w_: ImageSource) {
        when (kind) {
            9 -> {
                target as CountedResource

                // The count is increased while holding the target's own lock, but complete runs
                // after the lock is released.
                synchronized(target.lock) {
                    target.count++
                }
                target.complete(w_)
            }
            else -> {
                target as DispatchingHandler

                // If acquireImage returns an image, the code checks that it is on the main thread,
                // logs a warning and closes the image so it is released.
                try {
                    val imageProxy: AutoCloseable? = w_.acquireImage()
                    if (imageProxy != null) {
                        AppUtil.ensureMainThread()
                        AppUtils.warn(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: "
                                    + imageProxy
                        )
                        imageProxy.close()
                    }
                } catch (ignored: IllegalStateException) {

                }
            }
        }
    }

    /**
     * Handles success events by kind. Each branch casts o and target to the types it needs and
     * then updates the UI or starts the next step.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            // Kind 6 passes the boolean straight on to the shimmer fragment's listener.
            6 -> {
                o as Boolean
                target as WorkshopShimmerFragment
                target.listener.onSuccess(o)
            }
            // Kind 7 ignores o and reports the adapter's current items. If the adapter is null,
            // nothing is reported.
            7 -> {
                target as WorkshopEvaluationFragment
                target.adapter?.let { target.successCallback.onSuccess(it.items as ArrayList<*>) }
            }
            // Kind 10 asks for confirmation before removing a student from attendance. The
            // ConfirmAction (kind 5) carries both the screen and the record.
            10 -> {
                o as TimedRecord
                target as ListStudentsAssistance
                target.showConfirmation(
                    ConfirmAction(5, target, o),
                    "ELIMINAR", "\u00bfEsta seguro de eliminar a "
                            + o.name + " del registro de asistencia?"
                )
            }
            // Kind 13 opens HistoryMedicalDetails with the selected child's name and the
            // attention's id and type, then plays the slide-in/slide-out transition on the host
            // activity.
            13 -> {
                o as Attention
                target as FamilyAttentionFragment
                val intent = Intent(target.hostActivity, HistoryMedicalDetails::class.java)
                intent.putExtra("name", target.selectedChild.name)
                intent.putExtra("idHis", o.idAte)
                intent.putExtra("typeHis", o.tipAte)
                target.startActivity(intent)
                target.hostActivity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left)
            }
            // Kind 14 builds a popup listing one CAS project's grades for the current student,
            // shows a shimmer, and starts the request that fills the list.
            14 -> {
                o as ProjectNoteInfo
                target as Cas
                val view = target.layoutInflater.inflate(2131558794, null, false)
                // All seven child views are checked. A missing one throws a NullPointerException
                // naming its resource, but only the close icon, recycler and title are kept for
                // later use.
                ViewFinder.findChildViewById(view, 2131361909) as AppBarLayout?
                    ?: throw kotlin.NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(2131361909)
                    ))
                val ivClose = ViewFinder.findChildViewById(view, 2131362291) as CircleImageView?
                    ?: throw kotlin.NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(2131362291)
                    ))
                ViewFinder.findChildViewById(view, 2131362345) as NestedScrollView?
                    ?: throw kotlin.NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(2131362345)
                    ))
                ViewFinder.findChildViewById(view, 2131363040) as LinearLayout?
                    ?: throw kotlin.NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(2131363040)
                    ))
                val recycler = ViewFinder.findChildViewById(view, 2131363057) as ShimmerRecyclerView?
                    ?: throw kotlin.NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(2131363057)
                    ))
                val title = ViewFinder.findChildViewById(view, 2131364113) as TextView?
                    ?: throw kotlin.NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(2131364113)
                    ))
                ViewFinder.findChildViewById(view, 2131364144) as Toolbar?
                    ?: throw kotlin.NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(2131364144)
                    ))
                // The binding groups the root layout, close icon, recycler and title. It is handed
                // to the load callback so the callback can update the popup.
                val camposYemergentesBinding = TaggedDispatcher(
                    (view as LinearLayout),
                    ivClose,
                    recycler,
                    title
                )
                recycler.setLayoutManager(LinearLayoutManager(target))
                recycler.showShimmer()
                // The adapter receives target.evaluations, and that list is cleared right
                // afterwards, before any new grades are loaded.
                val evaluationAdapter = ContentAdapter(target.evaluations)
                recycler.setAdapter(evaluationAdapter)
                title.setText(o.project)
                target.evaluations.clear()
                recycler.showShimmer()
                val presenter = target.presenter
                val studentId = target.studentId
                val idProject = o.idProject
                val loadCallback = CasLoadCallback(target, evaluationAdapter, camposYemergentesBinding)
                val builder = StringBuilder()
                val repository = presenter.module.repository as AppComponents
                val app = repository.app
                val url = UrlBuilder.buildUrl(app, builder, "/Nota/ProyectoCAS/ListarNotaxAlumno")
                val schoolCode = AppHelpers.getSchoolCode(app)
                val userCode = AppHelpers.getUserCode(app)
                val schoolYear = AppHelpers.getIdSchoolYear(app)
                // The header combines school code, user code, student id, school year and project
                // id. Results pass through RxResultMapper kind 26, run on the io scheduler and are
                // delivered on the main thread.
                val header = ProjectNoteListHeader(schoolCode, userCode, studentId, schoolYear, idProject)
                val observable = repository.api.listNotes(url, header).concatMap(RxResultMapper(26))
                    .subscribeOn(BackgroundSchedulers.io).observeOn(MainSchedulers.mainThread())
                // The observer is stored in presenter.subscription as well as being subscribed, so
                // the presenter keeps a reference to the running request.
                val observer = SubscriptionDispatcher(2, presenter, loadCallback)
                observable.subscribe(observer)
                presenter.subscription = observer
                target.windowManager.defaultDisplay.getSize(Point())
                val displayMetrics = target.resources.displayMetrics
                // The popup is focusable and starts at screen width by screen height minus 50. The
                // setHeight call below replaces that height.
                target.popupWindow = PopupWindow(
                    view,
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels - 50,
                    true
                )
                // CasClickListener kind 7 is attached to the close icon. The popup is then shown
                // at the bottom of the root layout, offset 100 upward.
                ivClose.setOnClickListener(CasClickListener(target, 7))
                target.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                target.popupWindow.setHeight(-2)
                target.popupWindow.setAnimationStyle(2132017561)
                target.popupWindow.showAtLocation(
                    (target.binding.rootView as RelativeLayout),
                    Gravity.BOTTOM,
                    0,
                    100
                )
            }
            // Kind 23 asks the server to assign one student (o.idAluCicLec) to the current
            // project, with status 1 when isStatus is true and 2 otherwise.
            23 -> {
                o as StudentStatus
                target as AdminStudentActivity
                val headerEntity = ArrayList<StudentHeader>()
                headerEntity.add(StudentHeader(o.idAluCicLec))
                // With no project selected, nothing happens: the shimmer does not show, the
                // selection is not cleared and no request is sent.
                if (target.project != null) {
                    (target.binding.recycler as ShimmerRecyclerView).showShimmer()
                    // The selection is cleared and the adapter is refreshed before the request
                    // goes out, so the list does not wait for the server reply.
                    target.selectedStudents.clear()
                    target.studentsAdapter.notifyDataSetChanged()
                    val presenter = target.presenter
                    val idProject = target.project!!.idProject
                    val status = if (o.isStatus) 1 else 2
                    val handler = presenter.handler as DispatchingHandler
                    val app = handler.context as App
                    val schoolCode = AppHelpers.getSchoolCode(app)
                    val userCode = AppHelpers.getUserCode(app)
                    val header = SwapStudentHeader(schoolCode, userCode, idProject, status, headerEntity)
                    val builder = StringBuilder()
                    val services = handler.service as ServiceBundle
                    val url = UrlBuilder.buildUrl(services.app, builder, "/Nota/ProyectoCAS/AsignarAlumnoxProyecto")
                    // The reply passes through RxResultMapper kind 14 and is delivered on the main
                    // thread to CallbackHandler kind 13, which holds the presenter.
                    services.api.assignStudents(url, header).concatMap(RxResultMapper(14)).subscribeOn(BackgroundSchedulers.io)
                        .observeOn(MainSchedulers.mainThread()).subscribe(CallbackHandler(presenter, 13) as io.reactivex.rxjava3.core.Observer<Any>)
                }
            }
            else -> {
                // Every remaining kind opens a grade-entry dialog for the competence note, but
                // only while target.ready is true; otherwise the tap is ignored.
                o as CompetenceNote
                target as CompetencesCasActivity
                if (target.ready) {
                    val listener = NoteSaveCallback(target, o)
                    val instance = GradeEntryDialog()
                    val bundle = Bundle()
                    instance.assessment = o
                    instance.callback = listener
                    // The dialog's arguments bundle is empty. The note and the save callback reach
                    // the dialog through its fields, and the dialog is tagged with the
                    // CompetenceNote class name.
                    instance.setArguments(bundle)
                    instance.show(target.supportFragmentManager, CompetenceNote::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Stores the request on the target as a side effect, then returns a label built from the
     * target's toString.
     */
    override fun describeListener(request: FutureRequest<Any?>): Any {
        target as DebitsFragment
        target.request = request
        return "RequestCompleteListener[" + target + "]"
    }

    /**
     * Forwards to the target's refresh; kind is not used.
     */
    override fun reload() {
        (target as Reloadable).refresh()
    }

    /**
     * On success, links the email credential to the account in the task result. On failure,
     * returns the failed task itself instead of throwing.
     */
    override fun then(task: Task<Any?>): Any? {
        return if (task.isSuccessful) {
            (task.result as QueryResult).account.linkCredential(target as EmailCredential)
        } else {
            task
        }
    }

    /**
     * The target must itself be a ResourceSink; each handle is passed straight on to it.
     */
    override fun forward(g0_: ResourceHandle) {
        (target as ResourceSink).forward(g0_)
    }

    /**
     * Reads the provider once and stores the value in an AtomicReference on the target, so other
     * threads reading that reference see the latest value.
     */
    override fun storeResult(a_: ValueProvider<Any?>) {
        when (kind) {
            // Kind 25 writes a Snapshot into the MultiTypeDispatcher's delegate reference; every
            // other kind writes a Payload into the MessageHandler's secondary reference.
            25 -> {
                val snapshot = a_.get() as Snapshot
                ((target as MultiTypeDispatcher).delegate as AtomicReference<Any?>).set(snapshot)
            }
            else -> {
                val payload = a_.get() as Payload
                ((target as MessageHandler).secondary as AtomicReference<Any?>).set(payload)
            }
        }
    }

}
