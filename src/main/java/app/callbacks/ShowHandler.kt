package callbacks

import D.f0
import D.n0_2
import D.o0_2
import D.t
import F.V_2
import F.W_2
import Fd.G_2
import Fd.r0_2
import util.JsonUtils
import I.k
import presenters.Presenter
import presenters.StudentCasService
import Lb.n_2
import adapters.MessagesFragment
import M9.p_2
import P.i_2
import R2.l_2
import configuration.ConfigurationRepository
import datasource.DataSources
import remote.ConfigurationRemoteSource
import Sc.m_2
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Surface
import android.widget.Toast
import androidx.lifecycle.H_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.todkars.shimmer.ShimmerRecyclerView
import schoolyear.SchoolYear
import g1.j_2
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject
import p7.M_2
import pe.telbevio.modules.assistance.registerAssistance.qr.ListStudentsAssistance
import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity
import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity
import pe.telbevio.modules.chat.GroupChat
import pe.telbevio.modules.events.EventsAdmListRegister
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity
import pe.telbevio.modules.http.header.AssignStudentsHeader
import pe.telbevio.modules.http.header.AssignmentHeader
import pe.telbevio.modules.http.header.CounterExitHeader
import pe.telbevio.modules.http.header.DeleteCategoryHeader
import pe.telbevio.modules.http.header.DeleteCompetencesHeader
import pe.telbevio.modules.http.header.DeleteDocumentHeader
import pe.telbevio.modules.http.header.GeneralListHeader
import pe.telbevio.modules.http.header.StudentId
import pe.telbevio.modules.reception.ReceptionDetailsActivity
import pe.telbevio.modules.reception.visitor.VisitingManger
import pe.telbevio.modules.root.App
import pe.telbevio.profile.student.course.detail.exam.ExamActivity
import pe.telbevio.profile.teacher.course.CourseNewActivity
import pe.telbevio.tools.constructors.PeopleResources
import pe.telbevio.tools.constructors.chat.UserGroup
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.courses.MyClassPublication
import login.LoginInteractor
import x3.o_2
import app.ui4.A0_2
import app.ui4.C0_2
import core.ApiProvider
import core.UserSession
import requests.RequestPresenter
import courses.CoursePresenter
import mvp.Model
import prefs.UserPrefs
import cas.CasAdapter
import cas.CompetenceService
import covid.DeclarationsFragment
import device.DeviceData
import partes.PartesFragment
import expedients.Expedient
import publications.PublicationsFragment
import visits.Visit
import eventrecords.EventRecord
import categories.CategoryItem
import attendance.AttendanceRecord
import projects.ProjectCompetence
import projects.ProjectStudent

// Shared callback: what each method does is chosen by [kind].
class ShowHandler : j_2, V_2, q7.d_2, Ed.a_2, o_2, H_2, n0_2, Continuation<Any?, Any?>, K2.j_2, w9.d_2 {
    /**
     * Selects which branch each override runs. The same object serves several unrelated callbacks,
     * so target and extra are cast to different types per kind.
     */
    @JvmField
    val kind: Int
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
     * This overload always sets kind 21, which h() reads as an ExecutorService plus a ba.a_2
     * block. Other kinds must use the three-argument constructor.
     */
    constructor(executor: ExecutorService, block: ba.a_2) {
        this.kind = 21
        this.target = executor
        this.extra = block
    }

    override fun apply_2(o: Any?): Any? {
        val schoolYear = o as SchoolYear
        val repository = target as ConfigurationRepository
        val idCicLecEnc = schoolYear.getIdCicLecEnc()
        val session = extra as UserSession
        // The chosen school year is saved before the general list is requested, so the id is
        // stored even if the requests below fail.
        session.preferences.edit().putString("idSchoolYear", idCicLecEnc).apply()
        val remoteSource = (repository.sources as DataSources).remote as ConfigurationRemoteSource
        val url = j1.d_2.i(session, StringBuilder(), "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneralMovil")
        // The two requests differ only in the fourth header value, "__INICIO" and "_RATIFICACION".
        // Both results go into one Observable through m_2(18), then m_2(19) is applied to it.
        val header = GeneralListHeader(session.getIdPerEnc(), session.getToken(), session.getIdSchool(), "__INICIO", "")
        val api = remoteSource.api
        return Observable.k(
            api.getGeneralList(url, header),
            api.getGeneralList(url, GeneralListHeader(session.getIdPerEnc(), session.getToken(), session.getIdSchool(), "_RATIFICACION", "")),
            m_2(18)
        ).b(m_2(19))
    }

    override fun b(info: D.j_2) {
        val processor = target as N.c_2
        var inputFormat = P.f_2.DEFAULT
        // YUV is picked only when extra's flag and info.d are both set. Otherwise the format falls
        // back to DEFAULT.
        if ((extra as o0_2).c.a() && info.d) {
            inputFormat = P.f_2.YUV
        }
        val renderer = processor.a
        i_2.d(renderer.a, true)
        i_2.c(renderer.c)
        // The renderer is reconfigured only when the format actually changes. This avoids calling
        // k() again for a repeated frame-info update.
        if (renderer.l != inputFormat) {
            renderer.l = inputFormat
            renderer.k(renderer.m)
        }
    }

    override fun g(o: Any?) {
        val isSuccess = o as Boolean

        val fragment = this.target as MessagesFragment
        // Only a successful send refreshes the list. The send_message flag below is cleared on
        // success and on failure alike.
        if (isSuccess) {
            fragment.refresh()
        }

        val sp = this.extra as SharedPreferences
        sp.edit().putBoolean("send_message", false).apply()
    }

    /**
     * Most branches return a descriptive string that names the pending operation. Branch 21
     * returns p_2.a instead. Every branch hands completer to work that finishes it later.
     */
    override fun h(completer: g1.i_2): Any? {
        return when (this.kind) {
            21 -> {
                val context = target as ExecutorService
                var args = extra as ba.a_2
                // One flag instance is shared by the callback registered on completer and the task
                // given to the executor. Both must see the same object.
                val job = AtomicBoolean(false)
                completer.a(l_2(job, 1), R2.i_2.INSTANCE)
                context.execute(A.f_2(job, completer, args))
                p_2.a
            }
            20 -> {
                var context = target as Executor
                val listener = extra as b3.l_2
                val job = AtomicBoolean(false)
                completer.a(R2.l_2(job, 0), R2.i_2.INSTANCE)
                context.execute(A.f_2(job, completer, listener, 8))
                "setForegroundAsync"
            }
            // The completer is not finished here. It is stored in the AtomicReference for other
            // code to complete. The hash code in the label tells concurrent surface requests
            // apart.
            3 -> {
                val surfaceRequest = target as o0_2
                val surfaceHolder = extra as AtomicReference<g1.i_2>
                surfaceHolder.set(completer)

                "SurfaceRequest-surface-recreation(${surfaceRequest.hashCode()})"
            }
            1 -> {
                val fragment = target as t
                // The start time is taken before the work is queued, so any measured duration
                // includes time spent waiting on the executor.
                val lastInitializationStartTimeMillis = SystemClock.elapsedRealtime()
                val context = extra as Context?
                val executor = fragment.d
                executor.execute(D.s_2(fragment, context, executor, 1, completer, lastInitializationStartTimeMillis))
                "CameraX initInternal"
            }
            22 -> {
                val provider = target as S.f_2
                val context = extra as t
                // The future chain is built while holding provider.a, so concurrent callers cannot
                // interleave their setup.
                synchronized(provider.a) {
                    val future = I.d_2.b(k.c)
                    val initializer = Kb.e_2(B0.b_2(context, 13), 17)
                    val transformed = I.i_2.f(future, initializer, b6.a_2.e())
                    transformed.a(I.h_2(0, transformed, a3.c_2(23, completer, context)), b6.a_2.e())
                }
                "ProcessCameraProvider-initializeCameraX"
            }
            else -> {
                val frag = target as T.s_2
                da.a_2.g("TextureViewImpl", "Surface set on Preview.")
                val surfaceRequest = frag.h
                val executor = b6.a_2.e()
                val listener = E.d_2(completer, 3)
                val surface = extra as Surface?
                surfaceRequest.a(surface, executor, listener)

                "provideSurface[request=${frag.h} surface=$surface]"
            }
        }
    }

    /**
     * The reader argument is ignored. The stored target is forwarded instead: an f0 for kind 2, a
     * q8.c_2 for every other kind.
     */
    override fun i(reader: W_2?) {
        when (this.kind) {
            2 -> {
                val imageReader = target as f0
                (extra as V_2).i(imageReader)
            }
            else -> {
                val imageReader = target as q8.c_2
                (extra as V_2).i(imageReader)
            }
        }
    }

    override fun e() {
        val activity = this.target as ReceptionDetailsActivity
        activity.loadDetails(this.extra as String?)
    }

    /**
     * Only kind 25 reads the success value. Kinds 5 and 27 delete local rows, and the others start
     * network requests.
     */
    override fun onSuccess(success: Any?) {
        when (this.kind) {
            5 -> {
                val fragment = target as ListStudentsAssistance
                val ras = extra as AttendanceRecord
                val db = fragment.dbHelper.readableDatabase
                // In SQLite, LIKE is case-insensitive for ASCII, and any % or _ in the code acts
                // as a wildcard. So this can remove more than one exact match.
                val selection = "code LIKE ?"
                val selectionArgs = arrayOf(ras.code)
                val deletedRows = db.delete("register_assistance", selection, selectionArgs)
                // The list is reloaded only when at least one row was removed.
                if (deletedRows > 0) {
                    fragment.loadList()
                }
            }
            10 -> {
                // The shimmer starts before the delete request is built, so the list shows as
                // loading while the call runs.
                val activity = (target as CasAdapter).activity as AdminCompetenceActivity
                (activity.binding.recyclerView as ShimmerRecyclerView).s0()

                val presenter = activity.presenter
                val idProject = activity.idProject
                val idx = (extra as ProjectCompetence).getIdProjectComp()
                val model = presenter.model as Model
                val app = model.app as App
                val header = DeleteCompetencesHeader(
                    UserPrefs.getIdPerEnc(app),
                    UserPrefs.getToken(app), idProject, idx
                )
                val builder = StringBuilder()
                val service = model.service as CompetenceService
                val url = A4.i_2.l(service.baseUrl, builder, "/Nota/ProyectoCAS/EliminarCompetenciasxProyecto")
                service.api.deleteCompetences(url, header)
                    .b(r0_2(6))
                    .h(I9.e_2.b)
                    .f(t9.b_2.a())
                    .a(q8.c_2(presenter, 13))
            }
            11 -> {
                val fr = target as DeclarationsFragment
                val ch = extra as ChildFamily
                val idAluCicLec = ch.getIdAluCicLec()

                val binding = fr.binding
                // If the binding is null, showing the shimmer is skipped, but the request below is
                // still sent.
                if (binding != null) {
                    val recycler = binding.view as ShimmerRecyclerView
                    // s0() is called only when F1 is false.
                    if (!recycler.F1) {
                        recycler.s0()
                    }
                }

                val session = UserSession(fr.hostActivity)
                val systemData = DeviceData(fr.hostActivity).load()

                // Call webService
                val webService = j1.d_2.i(session, StringBuilder(), "/Covid19/FichasDeclaracion/RegistrarAsignacion")
                val resource = ApiProvider.covidApi(fr.hostActivity)
                val parameters = AssignmentHeader(
                    session.getIdPerEnc(), session.getToken(),
                    session.getUserCode(),
                    systemData.getValue(),
                    idAluCicLec
                )

                val io = I9.e_2.b
                val sub = resource.registerAssignment(webService, parameters)
                    .b(G_2(4))
                    .h(io)
                    .i(io)
                    .f(t9.b_2.a())
                val observer = Ic.j_2(fr, 2)
                sub.a(observer)
                // The observer is kept on the fragment as well as subscribed, so the fragment
                // holds a reference to this subscription.
                fr.observer = observer
            }
            12 -> {
                val adapter = target as CasAdapter
                val options: ArrayList<Any?> = arrayListOf()
                val ch = extra as ProjectStudent
                val idx = ch.getIdAluCicLec()
                // Even a single student is sent as a one-element list, because the header takes a
                // list of StudentId.
                options.add(StudentId(idx))

                val activity = adapter.activity as StudentCasActivity
                (activity.binding.recyclerView as ShimmerRecyclerView).s0()

                val presenter = activity.presenter
                val idProject = ch.getIdProject()
                val model = presenter.model as Model
                val app = model.app as App
                val header = AssignStudentsHeader(
                    UserPrefs.getIdPerEnc(app),
                    UserPrefs.getToken(app), idProject, 2, options
                )
                val builder = StringBuilder()
                val service = model.service as StudentCasService
                val url = A4.i_2.l(service.baseUrl, builder, "/Nota/ProyectoCAS/AsignarAlumnoxProyecto")
                service.api.assignStudents(url, header)
                    .b(Jb.k(8))
                    .h(I9.e_2.b)
                    .f(t9.b_2.a())
                    .a(xd.f_2(presenter, 19))
            }
            14 -> {
                val fragment = target as GroupChat
                val uts = fragment.database.d("groups")
                    .d(fragment.group.getCod())
                    .d("users")
                    .d((extra as UserGroup).getCode())
                uts.k(null, H.h_2.y(uts.b, null), n_2(fragment, 0))
            }
            19 -> {
                val fragment = target as PartesFragment
                // The progress dialog is shown only if it is not already visible, so repeated taps
                // do not stack calls to show().
                if (!fragment.mProgress.isShowing) {
                    fragment.mProgress.show()
                }

                val maq = A4.i_2.h(fragment.systemData.first as String?, "|", fragment.systemData.second as String?)
                val controller = fragment.controller
                val idx: String? = (extra as Expedient).getIdExp()
                // A null expedient id is sent as an empty string rather than null.
                val id = idx ?: ""
                val context = controller.context
                val session = UserSession(context)
                val url = A4.i_2.g(session.getUrlSchool(), "/MesaDePartes/MesaDePartes/Del")
                val userCode = session.getUserCode()
                val idPerEnc = session.getIdPerEnc()
                val token = C0_2.n(idPerEnc, "getIdPerEnc(...)", session, "getToken(...)")
                val header = DeleteDocumentHeader(id, userCode, maq, idPerEnc, token)
                Log.d("header", header.toString())
                ApiProvider.documentsApi(context)
                    .deleteDocument(url, header)
                    .b(Pc.d_2.b)
                    .h(I9.e_2.b)
                    .f(t9.b_2.a())
                    .a(Pc.e_2(controller, 0))
            }
            25 -> {
                val url = success as String?
                val fragment = target as PublicationsFragment
                val event = Intent(fragment.I(), ExamActivity::class.java)
                event.putExtra("id", url)
                event.putExtra("GC", (extra as MyClassPublication).getIdGesAca())
                event.putExtra("course", fragment.courseData.getCur())
                fragment.D0(event)
                fragment.hostActivity.overridePendingTransition(2130772000, 2130772001)
            }
            26 -> {
                val manager = target as VisitingManger
                if (!manager.loading.isShowing) {
                    manager.loading.show()
                }

                val controller = manager.controller
                // A null counter id is sent as an empty string.
                val idCounter = ((extra as Visit).getIdCou() ?: "")
                val context = controller.context
                val sharedPreferences = context.getSharedPreferences("pref_user", 0)
                // If the preferences are null, both the user id and the token fall back to empty
                // strings.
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
                var url = "https://google.com/"
                // If the preferences are missing, or the saved value is one character or shorter,
                // the default url is kept.
                if (sharedPreferences != null) {
                    val saved = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                        C0_2.f(sharedPreferences, "urlSchool", "https://google.com/")
                    } else {
                        "https://google.com/"
                    }
                    // Make sure the saved school URL ends with a slash
                    if (saved.length > 1) {
                        // A value of "abc" becomes "abc/", and a value already ending in "/" is
                        // left unchanged.
                        url = if (!C0_2.l(saved, 1, "/")) saved + "/" else saved
                    }
                }

                api.updateExitDate(url + "/Counter/Actualizar_FechaSalida", serverVoucher)
                    .b(Tc.b_2.a0)
                    .h(I9.e_2.b)
                    .f(t9.b_2.a())
                    .a(Tc.a_2(controller, 7))
            }
            27 -> {
                val fragment = target as EventsAdmListRegister
                val eventsDb = fragment.db
                val qrEventVoucher = extra as EventRecord
                // All three columns must match. Null ids become empty strings, so they match only
                // rows whose stored value is empty under LIKE.
                val selection = "id_event LIKE ? AND id_alu LIKE ? AND id_res LIKE ?"
                val selectionArgs = arrayOf(
                    qrEventVoucher.getEv().getIdEvent() ?: "",
                    qrEventVoucher.getEv().getIdAlu() ?: "",
                    qrEventVoucher.getEv().getIdRes() ?: ""
                )
                val deletedRows = (eventsDb.database as SQLiteDatabase).delete("events_qr", selection, selectionArgs)
                // The list is reloaded only when a row was actually deleted.
                if (deletedRows > 0) {
                    fragment.loadList()
                }
            }
            else -> {
                val cc = target as FilesPsListCategoryActivity
                if (!cc.mProgress.isShowing) {
                    cc.mProgress.show()
                }

                val s = A4.i_2.h(cc.systemData.first as String?, "|", cc.systemData.second as String?)
                val controller = cc.controller
                val category = (extra as CategoryItem).getCategory()
                // A missing category is sent with an empty id.
                val id = category?.getIdExpPsiCat() ?: ""
                val callback = Qb.c_2(cc, 19)
                val session = controller.session as UserSession
                val url = A4.i_2.g(session.getUrlSchool(), "/Alumnos/ExpedientePsicologico/Eliminar_Categoria")
                val userCode = session.getUserCode()
                val idPerEnc = C0_2.h(userCode, "getUserCode(...)", session, "getIdPerEnc(...)")
                val token = session.getToken()
                val header = DeleteCategoryHeader(id, userCode, s, idPerEnc, token)
                Log.d("header", header.toString())
                ApiProvider.psychologyApi(controller.context as Context)
                    .deleteCategory(url, header)
                    .b(ac.f_2.b)
                    .h(I9.e_2.b)
                    .f(t9.b_2.a())
                    .a(Bb.f_2(callback, 20))
            }
        }
    }

    override fun d(container: A0_2): Any? {
        val name = target as String
        val component = extra as q7.b_2
        // endSection runs in finally, so the trace section is closed even when component.f.d
        // throws.
        try {
            Trace.beginSection(name)
            return component.f.d(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun c(o: Any?) {
        when (kind) {
            7 -> {
                val interactor = target as LoginInteractor
                val presenter = interactor.view as Presenter
                val code = extra as String?
                val response = o as JSONObject
                // getString, getBoolean, getJSONObject and getInt throw JSONException when a key
                // is missing or has the wrong type. Any such failure ends in the generic error in
                // the catch block.
                try {
                    // "Exito" is compared as the string "true". A boolean true stored under that
                    // key is read by getString as "true" too.
                    if (response.getString("Exito") == "true") {
                        val Resultado = response.getJSONObject("Resultado")
                        Log.i("LoginInfo", Resultado.toString())

                        // A blocked account is reported through onError, and onUserLoaded is never
                        // called for it.
                        if (Resultado.getBoolean("BloqAcc")) {
                            presenter.onError("Acceso bloqueado al usuario " + code)
                        } else {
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
                                    Resultado.getString("UrlFotPer"), JsonUtils.readString(Resultado, "IdPerSet"),
                                    JsonUtils.readString(Resultado, "CargInt"),
                                    JsonUtils.readString(Resultado, "NomBD"), JsonUtils.readValue(Resultado, "ResCon")
                                )
                            )
                        }
                    } else {
                        val message = response.getString("Mensaje")
                        presenter.onError(message)
                        Log.e("Access", message)
                    }
                } catch (ddd: JSONException) {
                    Log.e("Access", ddd.toString())
                    presenter.onError("La estructura de los datos se ha cambiado")
                }
            }
            8 -> {
                val presenter = target as RequestPresenter
                val value = extra as String?
                val response = o as JSONObject
                try {
                    if (response.getString("Exito") == "true") {
                        // An IOException from handleResult is only printed, and the presenter gets
                        // no onError for it.
                        try {
                            presenter.handleResult(value, "")
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } else {
                        presenter.onError(response.getString("Mensaje"))
                    }
                } catch (ddd: JSONException) {
                    presenter.onError(ddd.toString())
                }
            }
            else -> {
                val presenter = target as CoursePresenter
                val ar = extra as CourseNewActivity?
                val response = o as JSONObject
                try {
                    if (response.getString("Exito") == "true") {
                        // Only Resultado.Val is passed on. A response without it goes to the catch
                        // block.
                        val value = response.getJSONObject("Resultado").getString("Val")
                        try {
                            presenter.handleResult(value, "")
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } else {
                        val message = response.getString("Mensaje")
                        // The message is shown as a toast and is also passed to onError.
                        Toast.makeText(ar, message, Toast.LENGTH_LONG).show()
                        presenter.onError(message)
                    }
                } catch (ddd: JSONException) {
                    presenter.onError(ddd.toString())
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult(Exception::class.java) rethrows the task's failure, so this continuation does
        // not proceed past it when the task failed.
        val result = task.getResult(Exception::class.java) as M_2?
        val credential = target as o7.d_2?
        return if (credential == null) {
            Tasks.forResult(result)
        } else {
            // When a credential is given, the result must be non-null, or the !! throws. The
            // failure listener only adds a log entry and does not change the returned task.
            result!!.a.L(credential)
                .continueWithTask(I4.a_2(extra as z4.g_2?, 2))
                .addOnFailureListener(p7.n_2(3, "WBPasswordHandler", "linkWithCredential+merge failed."))
        }
    }
}
