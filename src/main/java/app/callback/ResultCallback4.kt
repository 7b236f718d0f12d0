/*
 * Routes a result by kind: 0 fills EventsViewQR with one event and loads its family lists, 1
 * completes a mobility login, and any other kind forwards the result to a TaggedCallback. For kind
 * 0, arg holds the event id to match and screen holds the events screen. For kind 1, arg is the
 * plate and screen is LoginMobility. For other kinds, arg is the TaggedCallback and screen is
 * passed as its second list. onError follows the same split: kind 0 hides the loading dialog, kind
 * 1 restores touch input, and both show a snackbar, while other kinds forward the error.
 */
package app.callback

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.api.dto.ResultData
import app.callback2.TaggedCallback
import app.core3.ApiClient
import app.events.EventFa
import callbacks.ResultCallback
import app.callback.ResultCallback3
import app.network.callbacks.ResponseMapper3
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.modules.events.EventsViewQR
import pe.telbevio.modules.http.header.ChildHeader
import pe.telbevio.modules.http.header.ParentContactHeader
import pe.telbevio.profile.mobility.dashboard.DashboardMobility
import pe.telbevio.profile.mobility.login.LoginMobility

class ResultCallback4 : ResultCallback {
    /**
     * kind, arg and screen are fixed at construction, and the casts in both callbacks depend on
     * them matching.
     */
    val kind: Int
    val arg: Any?
    val screen: Any?

    constructor(kind: Int, arg: Any?, screen: Any?) {
        this.kind = kind
        this.arg = arg
        this.screen = screen
    }

    /**
     * Fixes kind to 1 and keeps the plate in arg, which onSuccess later saves under "plate".
     */
    constructor(screen: LoginMobility, plate: String) {
        this.kind = 1
        this.screen = screen
        this.arg = plate
    }

    override fun onSuccess(data: Any?) {
        when (kind) {
            0 -> {
                val events = data as List<EventFa>

                // Only the event whose id matches is shown; nothing happens when none matches.
                for (currentEvent in events) {
                    // equals is called on arg, so a null idEve never matches, and arg must be a
                    // String or the cast throws.
                    if (!(arg as String).equals(currentEvent.idEve)) {
                        continue
                    }

                    val events2: EventsViewQR = screen as EventsViewQR
                    events2.event = currentEvent

                    // The time range uses en-US "hh:mm a", so an event shows text such as "08:30
                    // AM - 10:00 AM". The date uses the es-PE pattern "EEE dd MMMM, yyyy".
                    val start = app.helper.AppHelper.parseFlexibleDate(currentEvent.fecIni)
                    val format1 = format.DateFormatter.format("en", "US", start, "hh:mm a")
                    val end = app.helper.AppHelper.parseFlexibleDate(events2.event?.fecEnd)
                    val format2 = format.DateFormatter.format("en", "US", end, "hh:mm a")
                    val startDate = app.helper.AppHelper.parseFlexibleDate(events2.event?.fecIni)
                    val format3 = format.DateFormatter.format("es", "PE", startDate, "EEE dd MMMM, yyyy")

                    (events2.binding.eventTime as TextView).text = "$format1 - $format2"

                    (events2.binding.eventName as TextView).text = events2.event?.nom
                    (events2.binding.location as TextView).text = events2.event?.loc
                    (events2.binding.parentName as TextView).text = events2.resident?.nom.toString()
                    (events2.binding.eventDate as TextView).text = format3

                    val shownEvent = events2.event
                    // The family layout is shown only for "_FAMILIA" users on events without
                    // asiFam and is never hidden here.
                    if (shownEvent != null && !shownEvent.asiFam && events2.pd.tipPer == "_FAMILIA") {
                        (events2.binding.familyLayout as LinearLayout).visibility = View.VISIBLE
                    }

                    // A null event id is sent as an empty string in both request headers.
                    val eventId = events2.event?.idEve ?: ""

                    // The loading dialog is shown once here, and onError for kind 0 dismisses it;
                    // success goes to ResultCallback3.
                    if (!events2.loading.isShowing) {
                        events2.loading.show()
                    }

                    val controller = events2.controller
                    // Both request paths report to this ResultCallback3 with kind 2.
                    val callback = ResultCallback3(events2, 2)
                    val session = controller.session
                    // The request choice uses controller.session.tipPer, while the family layout
                    // check above uses pd.tipPer.
                    val isFamily = session.tipPer == "_FAMILIA"
                    val disposables = controller.disposables
                    val context = controller.context

                    val url = session.url1
                    val idSchoolYear = session.idSchoolYear
                    val idPerEnc = session.idPerEnc
                    val token = session.token
                    // The family list request is always made, and its response is mapped by
                    // ResponseMapper3.FAMILY_LIST.
                    val families = ApiClient.getSyncService(context)
                        .fetchPaymentHistory(
                            url + "/ControlEventos/ListarFamiliares",
                            ParentContactHeader(idPerEnc, idSchoolYear, eventId, idPerEnc, token)
                        )
                        .concatMap(ResponseMapper3.FAMILY_LIST)

                    if (isFamily) {
                        // Family users also load the children registered for the event.
                        val children = ApiClient.getSyncService(context)
                            .fetchPaymentStatus(
                                url + "/ControlEventos/ListarHijos",
                                ChildHeader(idPerEnc, idSchoolYear, eventId, idPerEnc, token)
                            )
                            .concatMap(ResponseMapper3.CHILD_LIST)

                        // zip pairs each family emission with a child emission through
                        // ResultMerger.COMBINE, and an error from either request reaches
                        // callback.onError.
                        disposables.add(
                            Observable.zip(families, children, ResultMerger.COMBINE)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ callback.onSuccess(it) }, { callback.onError(it) })
                        )
                    } else {
                        // Without the child request, the family list alone is mapped by
                        // ResultMerger.SINGLE before it reaches the same callback.
                        disposables.add(
                            families.map(ResultMerger.SINGLE)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ callback.onSuccess(it) }, { callback.onError(it) })
                        )
                    }
                    // Only the first event with a matching id is handled, and later duplicates are
                    // ignored.
                    break
                }
            }

            1 -> {
                val userData = data as ResultData?
                val screen = screen as LoginMobility
                // Mode 0 is Context.MODE_PRIVATE, and the same pref_user file holds every key
                // written below.
                val pref = screen.getSharedPreferences("pref_user", 0)
                val editor = pref.edit()

                editor.putString("urlSchool", screen.school?.url1)
                editor.putString("urlSchool2", screen.school?.url2)
                editor.putString("urlSchool3", screen.school?.url3)
                editor.putString("school", screen.school?.name)
                editor.putString("plate", arg as String)
                editor.putString("mark", userData?.mar)
                editor.putString("model", userData?.mod)
                // Kotlin string templates write a null surname part as the text "null", for
                // example "Perez null".
                editor.putString("lastName", "${userData?.resApePat} ${userData?.resApeMat}")
                editor.putString("name", userData?.resNom)
                editor.putString("type_user", "_MOBILITY")
                editor.putString("id_mob", userData?.idMob)
                editor.putString("dni_mob", userData?.resNumDocIden)
                // apply saves the values asynchronously, so the dashboard starts without waiting
                // for the disk write.
                editor.apply()

                // Touch input stays blocked while the dashboard opens, and onError for kind 1
                // clears this flag.
                screen.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                val intent = Intent(screen.applicationContext, DashboardMobility::class.java)
                // These flags clear the current task, so the login screen is not left on the back
                // stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

                screen.progressDialog?.dismiss()
                screen.startActivity(intent)
            }

            else -> {
                (arg as TaggedCallback).onResult(data as ArrayList<Any>, screen as ArrayList<Any>)
            }
        }
    }

    override fun onError(error: Throwable) {
        when (kind) {
            0 -> {
                val events = screen as EventsViewQR
                if (events.loading.isShowing) {
                    events.loading.dismiss()
                }
                events.showSnackbar(events.binding.view as RelativeLayout, "Error en conectar con el servidor. Inténtalo de nuevo.")
            }

            1 -> {
                val login = screen as LoginMobility
                login.progressDialog?.dismiss()
                // Clearing the flag lets the user touch the screen again to retry the plate and
                // password.
                login.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                login.showErrorSnackbar(login.binding?.coordinator, "La PLACA no esta registrada en el colegio\no la CONTRASEÑA es incorrecta.")
            }

            else -> {
                (arg as TaggedCallback).onError(error)
            }
        }
    }
}

/** The login screen's root (a CoordinatorLayout), where its messages show. */
private val bindings.CommentBinding.coordinator get() = root
