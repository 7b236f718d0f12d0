/*
 * Routes many unrelated UI callbacks through one class. The constructor fixes a numeric kind, a
 * target and an extra object, and each callback method casts those two objects to the types its
 * branch expects. onSuccess and onResponse choose a branch by kind, and a final else branch
 * catches every kind they do not list. apply, onChanged and onRefresh ignore kind and always use
 * one fixed pair of types. The onSuccess branches delete a local SQLite row and reload a list,
 * open an activity, remove a chat member node, or send a request through an RxJava chain that runs
 * on the io scheduler and delivers on the main thread. onResponse reads a JSONObject whose "Exito"
 * field chooses between a success path and an error path that reads "Mensaje".
 */
package callbacks

import network.JsonFieldReader
import loginui.LoginView
import app.cas.students.ModuleDependencies
import adapters.MessagesFragment
import app.core.TaggedHolder
import api.LoginClient
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.widget.Toast
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.tools.constructors.YearAcademic
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.modules.assistance.registerAssistance.qr.ListStudentsAssistance
import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity
import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity
import pe.telbevio.modules.chat.GroupChat
import pe.telbevio.modules.events.EventsAdmListRegister
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity
import pe.telbevio.modules.http.header.SwapStudentHeader
import pe.telbevio.modules.http.header.AssignmentHeader
import pe.telbevio.modules.http.header.CounterExitHeader
import pe.telbevio.modules.http.header.ExpCatHeader
import pe.telbevio.modules.http.header.CompetenceDeleteHeader
import pe.telbevio.modules.http.header.ExportHeader
import pe.telbevio.modules.http.header.GeneralListHeader
import pe.telbevio.modules.http.header.StudentHeader
import pe.telbevio.modules.reception.ReceptionDetailsActivity
import pe.telbevio.modules.reception.visitor.VisitingManger
import pe.telbevio.modules.root.App
import pe.telbevio.profile.student.course.detail.exam.ExamActivity
import pe.telbevio.profile.teacher.course.CourseNewActivity
import pe.telbevio.tools.constructors.PeopleResources
import pe.telbevio.tools.constructors.chat.UserGroup
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.courses.MyClassPublication
import app.ui3.LoginCoordinator
import core.ApiProvider
import adapters2.PartsTableCallback
import app.assistance.LoadObserver
import app.auth.assignStudents
import app.chat.listeners.GroupMemberRemoveListener
import app.network.callbacks.ResponseMapper
import app.notes.ui.ModeObserver
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Response
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.R
import urls.UrlBuilder
import util.Utils
import app.core3.UserPreferences
import requests.RequestPresenter
import courses.CoursePresenter
import app.dispatch3.MultiTypeDispatcher
import prefs.UserPrefs
import app.swipe.SwipeActionCallback
import app.swipe.DependencyHolder
import app.assistance.DeclarationFragment
import utils.AppUtils
import adapters2.DocumentListFragment
import app.model2.Tramite
import publication.PublicationListFragment
import app.visiting.ManageVisitingItem
import app.events.EventsQRList
import academic.CategoryExpedientFormat
import app.adapter.items.TimedRecord
import app.grades.GradeRange
import app.grades.StudentEntry

// Shared callback: what each method does is chosen by [kind].
class ShowHandler : ResultCallback, Observer<Any?>, Response.Listener<Any?>, SwipeRefreshLayout.OnRefreshListener, Function<Any, Any> {
    /**
     * Selects the branch in onSuccess and onResponse. A kind paired with the wrong target or extra
     * type fails with a ClassCastException at that branch's first cast.
     */
    @JvmField
    val kind: Int
    /**
     * Target is the object the branch acts on, such as a fragment, activity, presenter or swipe
     * callback. Extra is the item or value that goes with it. Both are cast per method and per
     * kind.
     */
    @JvmField
    val target: Any?
    @JvmField
    val extra: Any?

    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Casts o to YearAcademic, target to TaggedHolder and extra to UserPreferences. It saves the
     * year's IdCicLecEnc under "idSchoolYear" before any request is built, then returns the merged
     * general-list Observable.
     */
    override fun apply(o: Any): Any {
        val schoolYear = o as YearAcademic
        val repository = target as TaggedHolder
        val idCicLecEnc = schoolYear.getIdCicLecEnc()
        val session = extra as UserPreferences
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        session.preferences.edit().putString("idSchoolYear", idCicLecEnc).apply()
        // Both casts must hold: sources must be a network.ApiProvider whose remote is a
        // LoginClient.
        val remoteSource = (repository.sources as network.ApiProvider).remote as LoginClient
        val url = UrlBuilder.build(session, StringBuilder(), "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneralMovil")
        // The two requests differ only in the fourth header value, "__INICIO" and "_RATIFICACION".
        // Both results go into one Observable through GeneralListMerger(18), then GeneralListMerger(19).
        val header = GeneralListHeader(session.getIdPerEnc(), session.getToken(), session.getIdSchool(), "__INICIO", "")
        val api = remoteSource.api
        // zip pairs the first emission of each request, so the merged value exists only once both
        // lists arrive. An error from either request makes the combined Observable fail.
        return Observable.zip(
            api.getGeneralList(url, header),
            api.getGeneralList(url, GeneralListHeader(session.getIdPerEnc(), session.getToken(), session.getIdSchool(), "_RATIFICACION", "")),
            GeneralListMerger(18)
        ).concatMap(GeneralListMerger(19))
    }

    /**
     * The cast needs a non-null Boolean, so a null change value throws instead of being treated as
     * false.
     */
    override fun onChanged(o: Any?) {
        val isSuccess = o as Boolean

        val fragment = this.target as MessagesFragment
        if (isSuccess) {
            fragment.refresh()
        }

        // The "send_message" flag is cleared whether or not the send succeeded. Only the refresh
        // depends on isSuccess.
        val sp = this.extra as SharedPreferences
        sp.edit().putBoolean("send_message", false).apply()
    }

    /**
     * Reloads the reception details for the id held in extra, which may be null.
     */
    override fun onRefresh() {
        val activity = this.target as ReceptionDetailsActivity
        activity.loadDetails(this.extra as String?)
    }

    /**
     * Only kind 25 reads the success argument. Every other branch works only from target and
     * extra.
     */
    override fun onSuccess(success: Any?) {
        when (this.kind) {
            5 -> {
                val fragment = target as ListStudentsAssistance
                val ras = extra as TimedRecord
                val db = fragment.dbHelper.readableDatabase
                val selection = "code LIKE ?"
                val selectionArgs = arrayOf(ras.code)
                // delete returns the number of removed rows, so the list is reloaded only when at
                // least one row had this code.
                val deletedRows = db.delete("register_assistance", selection, selectionArgs)
                if (deletedRows > 0) {
                    fragment.loadList()
                }
            }
            10 -> {
                // Target must be a SwipeActionCallback whose activity is an
                // AdminCompetenceActivity. The shimmer is shown before the delete request starts.
                val activity = (target as SwipeActionCallback).activity as AdminCompetenceActivity
                (activity.binding.recyclerView as ShimmerRecyclerView).showShimmer()

                val presenter = activity.presenter
                val idProject = activity.idProject
                // The competence id comes from the swiped GradeRange, while the project id comes
                // from the activity.
                val idx = (extra as GradeRange).getIdProjectComp()
                val model = presenter.model as MultiTypeDispatcher
                val app = model.app as App
                val header = CompetenceDeleteHeader(
                    UserPrefs.getIdPerEnc(app),
                    UserPrefs.getToken(app), idProject, idx
                )
                val builder = StringBuilder()
                val service = model.service as DependencyHolder
                val url = UrlBuilder.buildUrl(service.baseUrl, builder, "/Nota/ProyectoCAS/EliminarCompetenciasxProyecto")
                // The request runs on the io scheduler and its result is handled on the main
                // thread by DeleteResultObserver(presenter, 13), after passing through
                // CHECK_APPROVAL.
                service.api.deleteCompetences(url, header)
                    .concatMap(adapters2.ResponseMapper.CHECK_APPROVAL)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DeleteResultObserver(presenter, 13))
            }
            11 -> {
                val fr = target as DeclarationFragment
                val ch = extra as ChildFamily
                val idAluCicLec = ch.getIdAluCicLec()

                val binding = fr.binding
                // When the fragment has no binding, the shimmer step is skipped but the assignment
                // request is still sent.
                if (binding != null) {
                    val recycler = binding.recyclerContent as ShimmerRecyclerView
                    // showShimmer() is called only when it is not showing yet.
                    if (!recycler.isShimmerShowing) {
                        recycler.showShimmer()
                    }
                }

                val session = UserPreferences(fr.hostActivity)
                // The system data description becomes one of the AssignmentHeader values, next to
                // the session's user code and the child's IdAluCicLec.
                val systemData = AppUtils(fr.hostActivity).getSystemData()

                // Call webService
                val webService = UrlBuilder.build(session, StringBuilder(), "/Covid19/FichasDeclaracion/RegistrarAsignacion")
                val resource = ApiProvider.covidApi(fr.hostActivity)
                val parameters = AssignmentHeader(
                    session.getIdPerEnc(), session.getToken(),
                    session.getUserCode(),
                    systemData.getDescription(),
                    idAluCicLec
                )

                val io = Schedulers.io()
                // unsubscribeOn(io) moves disposal of the upstream to the io scheduler, off the
                // main thread.
                val sub = resource.registerAssignment(webService, parameters)
                    .concatMap(ResponseMapper(1))
                    .subscribeOn(io)
                    .unsubscribeOn(io)
                    .observeOn(AndroidSchedulers.mainThread())
                val observer = LoadObserver(fr, 2)
                sub.subscribe(observer)
                // The observer is kept in the fragment's pendingTask after subscribing, so the
                // fragment can still reach the running request.
                fr.pendingTask = observer
            }
            12 -> {
                val adapter = target as SwipeActionCallback
                val options: ArrayList<Any?> = arrayListOf()
                val ch = extra as StudentEntry
                val idx = ch.getIdAluCicLec()
                // Even a single student is sent as a one-element list, because the header takes a
                // list of StudentHeader.
                options.add(StudentHeader(idx))

                // Target must be a SwipeActionCallback whose activity is a StudentCasActivity, and
                // extra must be a StudentEntry.
                val activity = adapter.activity as StudentCasActivity
                (activity.binding.recyclerView as ShimmerRecyclerView).showShimmer()

                val presenter = activity.presenter
                val idProject = ch.getIdProject()
                val model = presenter.model as MultiTypeDispatcher
                val app = model.app as App
                val header = SwapStudentHeader(
                    UserPrefs.getIdPerEnc(app),
                    UserPrefs.getToken(app), idProject, 2, options
                )
                val builder = StringBuilder()
                val service = model.service as ModuleDependencies
                val url = UrlBuilder.buildUrl(service.baseUrl, builder, "/Nota/ProyectoCAS/AsignarAlumnoxProyecto")
                // Same thread handling as kind 10, but the result goes to
                // DeleteResultObserver(presenter, 19).
                service.api.assignStudents(url, header)
                    .concatMap(adapters2.ResponseMapper.CHECK_APPROVAL)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DeleteResultObserver(presenter, 19))
            }
            14 -> {
                val fragment = target as GroupChat
                // Builds the path groups/<group cod>/users/<member code> from the fragment's group
                // info and the UserGroup in extra.
                val uts = fragment.groupDatabase.child("groups")
                    .child(fragment.groupInfo.getCod())
                    .child("users")
                    .child((extra as UserGroup).getCode())
                // Writing null to the member node removes it. GroupMemberRemoveListener(fragment,
                // 0) receives the completion.
                uts.setValue(null, GroupMemberRemoveListener(fragment, 0))
            }
            19 -> {
                val fragment = target as DocumentListFragment
                // show() is called only when the progress dialog is not already showing, so
                // repeated swipes do not show it twice.
                if (!fragment.mProgress.isShowing) {
                    fragment.mProgress.show()
                }

                // Joins the two systemData parts with "|". For example, "A" and "B" give "A|B",
                // and a null part becomes the text "null".
                val maq = fragment.systemData.first as String? + "|" + fragment.systemData.second as String?
                val controller = fragment.controller
                val idx: String? = (extra as Tramite).idExp
                // A Tramite without idExp is sent with an empty id rather than skipped.
                val id = idx ?: ""
                val context = controller.context
                val session = UserPreferences(context)
                // The endpoint is appended straight to the stored school URL, so that URL's
                // trailing slash decides the separator.
                val url = session.getUrlSchool() + "/MesaDePartes/MesaDePartes/Del"
                val userCode = session.getUserCode()
                val idPerEnc = session.getIdPerEnc()
                val token = session.getToken()
                val header = ExportHeader(id, userCode, maq, idPerEnc, token)
                Log.d("header", header.toString())
                // The result goes to PartsTableCallback(controller, 0) on the main thread after
                // CHECK_APPROVAL.
                ApiProvider.documentsApi(context)
                    .deleteDocument(url, header)
                    .concatMap(adapters2.ResponseMapper.CHECK_APPROVAL)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PartsTableCallback(controller, 0))
            }
            25 -> {
                // Here success carries the exam id, which goes into the Intent as "id".
                val url = success as String?
                val fragment = target as PublicationListFragment
                // Besides the exam id, the Intent carries the publication's IdGesAca as "GC" and
                // the fragment's current course as "course".
                val event = Intent(fragment.requireActivity(), ExamActivity::class.java)
                event.putExtra("id", url)
                event.putExtra("GC", (extra as MyClassPublication).getIdGesAca())
                event.putExtra("course", fragment.currentCourse.getCur())
                fragment.startActivity(event)
                // overridePendingTransition is called right after startActivity so the slide
                // animation applies to this launch.
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            26 -> {
                val manager = target as VisitingManger
                if (!manager.loading.isShowing) {
                    manager.loading.show()
                }

                val controller = manager.controller
                // A ManageVisitingItem without idCou is sent with an empty counter id.
                val idCounter = ((extra as ManageVisitingItem).idCou ?: "")
                val context = controller.context
                // Mode 0 is Context.MODE_PRIVATE. The null checks below fall back to empty strings
                // for both user fields.
                val sharedPreferences = context.getSharedPreferences("pref_user", 0)
                val idUser = if (sharedPreferences == null) {
                    ""
                } else {
                    sharedPreferences.getString("idPeople", "")
                }
                val codUser = if (sharedPreferences != null) {
                    sharedPreferences.getString("token", "")
                } else {
                    ""
                }

                val serverVoucher = CounterExitHeader(idCounter, idUser, codUser)
                Log.d("info", serverVoucher.toString())

                val api = ApiProvider.counterApi(context)
                // Default base URL, used when preferences are missing or the saved value has at
                // most one character.
                var url = "https://google.com/"
                if (sharedPreferences != null) {
                    val saved = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                        Utils.getString(sharedPreferences, "urlSchool", "https://google.com/")
                    } else {
                        "https://google.com/"
                    }
                    // Make sure the saved school URL ends with a slash
                    if (saved.length > 1) {
                        url = if (!Utils.endsWith(saved, 1, "/")) saved + "/" else saved
                    }
                }

                // The exit-date update goes through approveFlag, and its result reaches
                // ModeObserver(controller, 7) on the main thread.
                api.updateExitDate(url + "/Counter/Actualizar_FechaSalida", serverVoucher)
                    .concatMap(app.notes.ui.ResponseMapper.approveFlag)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ModeObserver(controller, 7))
            }
            27 -> {
                val fragment = target as EventsAdmListRegister
                val eventsDb = fragment.db
                val qrEventVoucher = extra as EventsQRList
                // A row is removed only if all three columns match the scanned entry's event,
                // student and response ids.
                val selection = "id_event LIKE ? AND id_alu LIKE ? AND id_res LIKE ?"
                // Null ids become empty strings. With no wildcard, LIKE '' matches only rows whose
                // column is an empty string.
                val selectionArgs = arrayOf(
                    qrEventVoucher.ev.idEvent ?: "",
                    qrEventVoucher.ev.idAlu ?: "",
                    qrEventVoucher.ev.idRes ?: ""
                )
                // The helper's database must be a SQLiteDatabase. As in kind 5, the list is
                // reloaded only when a row was deleted.
                val deletedRows = (eventsDb.database as SQLiteDatabase).delete("events_qr", selection, selectionArgs)
                if (deletedRows > 0) {
                    fragment.loadList()
                }
            }
            else -> {
                // Every kind not listed above lands here, so target must be a
                // FilesPsListCategoryActivity and extra a CategoryExpedientFormat.
                val cc = target as FilesPsListCategoryActivity
                if (!cc.mProgress.isShowing) {
                    cc.mProgress.show()
                }

                // Same "first|second" machine string as kind 19, sent in the ExpCatHeader.
                val s = cc.systemData.first as String? + "|" + cc.systemData.second as String?
                val controller = cc.controller
                val category = (extra as CategoryExpedientFormat).category
                // A missing category or a missing category id gives an empty id.
                val id = category?.idExpPsiCat ?: ""
                // DeleteResultObserver(cc, 20) receives the approved delete result on the main
                // thread.
                val callback = DeleteResultObserver(cc, 20)
                val session = controller.preferences as UserPreferences
                val url = session.getUrlSchool() + "/Alumnos/ExpedientePsicologico/Eliminar_Categoria"
                val userCode = session.getUserCode()
                val idPerEnc = session.getIdPerEnc()
                val token = session.getToken()
                val header = ExpCatHeader(id, userCode, s, idPerEnc, token)
                Log.d("header", header.toString())
                ApiProvider.psychologyApi(controller.context as Context)
                    .deleteCategory(url, header)
                    .concatMap(adapters2.ResponseMapper.CHECK_APPROVAL)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback)
            }
        }
    }

    /**
     * Expects o to be a JSONObject. Kind 7 handles login, kind 8 a request presenter, and every
     * other kind a course presenter.
     */
    override fun onResponse(o: Any?) {
        when (kind) {
            7 -> {
                val interactor = target as LoginCoordinator
                val presenter = interactor.view as LoginView
                val code = extra as String?
                val response = o as JSONObject
                try {
                    // Exito is compared as the string "true". Any other value takes the error
                    // branch, which reports "Mensaje".
                    if (response.getString("Exito") == "true") {
                        val Resultado = response.getJSONObject("Resultado")
                        Log.i("LoginInfo", Resultado.toString())

                        // A blocked account reports an error naming the code from extra, and
                        // onUserLoaded is never called.
                        if (Resultado.getBoolean("BloqAcc")) {
                            presenter.onError("Acceso bloqueado al usuario " + code)
                        } else {
                            // The getBoolean, getString and getInt calls throw JSONException when
                            // a field is missing, which ends in the generic structure-changed
                            // error. The last four fields go through JsonFieldReader instead.
                            interactor.onUserLoaded(
                                PeopleResources(
                                    Resultado.getBoolean("Act"), Resultado.getBoolean("EsTut"),
                                    Resultado.getBoolean("BloqAcc"), Resultado.getString("IdRlEnc"),
                                    Resultado.getString("Rl"), Resultado.getString("IdPerEnc"),
                                    Resultado.getString("CodPerEnc"), Resultado.getString("TipPerEnc"),
                                    Resultado.getString("IdColEnc"), Resultado.getString("CodSisEnc"),
                                    Resultado.getString("IdCicLecEnc"), Resultado.getInt("IdCicLec"),
                                    Resultado.getString("CodPer"), Resultado.getString("Nom"),
                                    Resultado.getString("ApePat"), Resultado.getString("ApeMat"),
                                    Resultado.getString("TipPer"), Resultado.getString("Col"),
                                    Resultado.getString("CodColEnc"), Resultado.getString("Sx"),
                                    Resultado.getString("UrlFotPer"), JsonFieldReader.readString(Resultado, "IdPerSet"),
                                    JsonFieldReader.readString(Resultado, "CargInt"),
                                    JsonFieldReader.readString(Resultado, "NomBD"), JsonFieldReader.readValue(Resultado, "ResCon")
                                )
                            )
                        }
                    } else {
                        // A missing "Mensaje" also throws JSONException and is handled by the
                        // catch below.
                        val message = response.getString("Mensaje")
                        presenter.onError(message)
                        Log.e("Access", message)
                    }
                } catch (ddd: JSONException) {
                    Log.e("Access", ddd.toString())
                    // Every JSON parse failure in this branch gives the user the same message, and
                    // the details go only to the log.
                    presenter.onError("La estructura de los datos se ha cambiado")
                }
            }
            8 -> {
                val presenter = target as RequestPresenter
                val value = extra as String?
                val response = o as JSONObject
                try {
                    if (response.getString("Exito") == "true") {
                        try {
                            // On success the presenter gets the string from extra, not any field
                            // of the response, with an empty second argument.
                            presenter.handleResult(value, "")
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } else {
                        presenter.onError(response.getString("Mensaje"))
                    }
                } catch (ddd: JSONException) {
                    // The raw exception text is passed to the presenter as the error message.
                    presenter.onError(ddd.toString())
                }
            }
            else -> {
                val presenter = target as CoursePresenter
                // Extra is the activity used as the Toast context, and it may be null.
                val ar = extra as CourseNewActivity?
                val response = o as JSONObject
                try {
                    if (response.getString("Exito") == "true") {
                        // Success needs Resultado.Val. If it is absent, a JSONException sends the
                        // exception text to onError instead.
                        val value = response.getJSONObject("Resultado").getString("Val")
                        try {
                            presenter.handleResult(value, "")
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } else {
                        val message = response.getString("Mensaje")
                        // The server message is shown as a long Toast before the presenter
                        // receives the same message.
                        Toast.makeText(ar, message, Toast.LENGTH_LONG).show()
                        presenter.onError(message)
                    }
                } catch (ddd: JSONException) {
                    presenter.onError(ddd.toString())
                }
            }
        }
    }
}
