package callbacks

import adapters.MessagesFragment
import app.api.ReportApi
import app.cas.students.AttachmentItemBinding
import app.cas.students.ModuleDependencies
import app.core.TaggedHolder
import app.core3.UserPreferences
import app.dispatch3.MultiTypeDispatcher
import app.swipe.DependencyHolder
import app.ui3.LoginCoordinator
import network.ApiProvider
import pe.telbevio.modules.assistance.registerAssistance.qr.ListStudentsAssistance
import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity
import pe.telbevio.modules.events.EventsAdmListRegister
import pe.telbevio.modules.http.header.CompetenceDeleteHeader
import pe.telbevio.modules.reception.ReceptionDetailsActivity
import pe.telbevio.modules.reception.visitor.VisitingManger
import pe.telbevio.tools.constructors.PeopleResources

/*
 * The names ShowHandler (first commit: the merged handler its callers know as
 * app.callbacks.CallbackDispatcher) reads on the screens and services it acts on, pointed at the
 * members those classes have under their own names.
 */

/** The signed-in person's stored values (ShowHandler's "session.preferences"). */
internal val UserPreferences.preferences get() = prefs

/** The splash holder's data sources (its second value: the login client's provider). */
internal val TaggedHolder.sources get() = second

/** The remote source of the splash holder's data sources: the login client. */
internal val ApiProvider.remote get() = loginClient

/** The login screen's view: the handler that shows errors and opens the home screen. */
internal val LoginCoordinator.view get() = fourth

/** A signed-in person's record arrived: the coordinator saves the session and goes on. */
internal fun LoginCoordinator.onUserLoaded(people: PeopleResources) = saveLoginSession(people)

/** The attendance list's local database. */
internal val ListStudentsAssistance.dbHelper get() = database

/** Reads the attendance list again from the local database. */
internal fun ListStudentsAssistance.loadList() = loadStudents()

/** The events register's list, read again from the local database. */
internal fun EventsAdmListRegister.loadList() = loadData()

/** The CAS competences screen's project. */
internal val AdminCompetenceActivity.idProject get() = projectId

/** The dispatcher (whose owner holds the app and the services) of the CAS competences presenter. */
internal val app.presenters.ActivityRef.model get() = dispatcher

/** The dispatcher (whose owner holds the app and the services) of the CAS students presenter. */
internal val AttachmentItemBinding.model get() = dispatcher

/** The application held by a CAS presenter's dependencies. */
internal val MultiTypeDispatcher.app: Any?
    get() = when (val dependencies = owner) {
        is DependencyHolder -> dependencies.app
        is ModuleDependencies -> dependencies.app
        else -> null
    }

/** A CAS presenter's dependencies (the services of its requests). */
internal val MultiTypeDispatcher.service get() = owner

/** What the CAS services' URLs are built from: the application (its stored school URL). */
internal val DependencyHolder.baseUrl get() = app

/** What the CAS services' URLs are built from: the application (its stored school URL). */
internal val ModuleDependencies.baseUrl get() = app

/** The CAS competences' API. */
internal val DependencyHolder.api get() = helper

/** The CAS students' API. */
internal val ModuleDependencies.api get() = repository

/** /Nota/ProyectoCAS/EliminarCompetenciasxProyecto: removes a competence from a CAS project. */
internal fun ReportApi.deleteCompetences(url: String, header: CompetenceDeleteHeader) = submitReport(url, header)

/** /Alumnos/ExpedientePsicologico/Eliminar_Categoria: deletes a category of psychology records (the psychology API's postRegister). */
internal fun app.api.AuthApi2.deleteCategory(url: String, header: pe.telbevio.modules.http.header.ExpCatHeader) = postRegister(url, header)

/** The counter screen's progress dialog. */
internal val VisitingManger.loading get() = loadingDialog

/** The mailbox is read again (after a message was sent). */
internal fun MessagesFragment.refresh() = loadDraftMessages()

/** Loads a reception entry's details. */
internal fun ReceptionDetailsActivity.loadDetails(id: String?) = loadReception(id ?: "")

/** This device's name and address (sent as "Maq": name|address with a record's deletion). */
internal val adapters2.DocumentListFragment.systemData get() = app.helper.AppHelper(requireContext()).getDeviceInfo()

/** This device's name and address (sent as "Maq": name|address with a category's deletion). */
internal val pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity.systemData
    get() = app.helper.AppHelper(this).getDeviceInfo()
