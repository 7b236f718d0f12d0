package app.auth

import android.content.Context
import app.adapters2.AppComponents
import app.adapters2.CasController
import app.adminstudent.ServiceBundle
import app.api.ReportApi
import app.dispatch3.CalendarBinding
import app.network.callbacks.ApiRequests
import app.response.AdminStudentBinding
import app.ui3.LoginCoordinator
import app.util3.AppHelpers
import callbacks.ResultCallback
import pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity
import pe.telbevio.modules.http.header.ProjectNoteListHeader
import pe.telbevio.modules.http.header.SwapStudentHeader

/*
 * The names under which CallbackDispatcher reads the members of its targets. Each target keeps
 * the member under its own name; these read that member.
 */

// ---- kind 15: a refused sign-in ---------------------------------------------------------------

/** The login screen's side of the attempt (the LoginSuccessHandler, a LoginView). */
internal val LoginCoordinator.view: Any? get() = fourth

// ---- the vaccine list reloaded after a vaccine is added (CVTestChildVacHistory) ----------------

/** The family's vaccine cards are the "carnet" entries of the child's test list. */
internal fun ApiRequests.createRequest(callback: ResultCallback?, code: String?, context: Context?) =
    requestVaccines(callback, code, context)

// ---- kinds 14 and 23: the CAS screens -----------------------------------------------------------

/** The session values a request header sends as IdPerLog and TK. */
internal fun AppHelpers.getSchoolCode(context: Context?): String? = getIdPeople(context)
internal fun AppHelpers.getUserCode(context: Context?): String? = getToken(context)

internal val AdminStudentBinding.rootView get() = root
internal val AdminStudentBinding.recycler get() = recyclerView

/** Kind 14: the CAS screen's data source and the app and clients it holds. */
internal val CasController.module get() = dataSource
internal val app.handlers.CallbackHandler.repository: Any? get() = components
internal val AppComponents.api: ReportApi get() = settings

/** /Nota/ProyectoCAS/ListarNotaxAlumno: a student's notes in one CAS project. */
internal fun ReportApi.listNotes(url: String, header: ProjectNoteListHeader) = fetchReportList(url, header)

/** Kind 23: the students admin's presenter and the clients of its handler. */
internal val AdminStudentActivity.presenter: CalendarBinding get() = calendarBinding
internal val ServiceBundle.api: ReportApi get() = repository

/** /Nota/ProyectoCAS/AsignarAlumnoxProyecto: adds (Tip 1) or removes (Tip 2) students of a project. */
internal fun ReportApi.assignStudents(url: String, header: SwapStudentHeader) = deleteReport(url, header)
