/*
 * Click handler for the supplies screen. Action 0 hides the keyboard and checks that the
 * deliverer's name is filled and that no new quantity pushes an item past its total. It then
 * builds one detail row per item with a positive new quantity and posts them, with the session
 * data, to the school's server. The outcome reaches DelegateHolder through the two subscriber
 * objects. Any other action stores the current student in TaggedDispatcher and opens
 * UtilsAdmContacts through the screen's galleryLauncher.
 */
package app.supplies

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.rxjava3.core.Observable
import app.calendar2.DelegateHolder
import app.calendar2.EmojiCallbackHolder
import app.core3.ApiClient
import app.enrollment.BarcodeHandler
import app.network.callbacks.SimpleResponseMapper
import schedulers.SchedulerPool
import schedulers.SchedulerProvider
import urls.UrlBuilder
import app.dispatch6.TaggedDispatcher
import pe.telbevio.modules.http.header.AdminSaveHeader
import pe.telbevio.modules.http.header.ListDetailHeader
import pe.telbevio.modules.schoolarUtils.admin.UtilsAdmContacts

// Action 0 validates and submits the delivered supplies, any other opens the student picker.
class SubmitClickListener(
    private val screen: SuppliesFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val host = screen
        when (action) {
            0 -> {
                // Hiding the keyboard needs the focused view's window token, so it runs only while
                // some view holds focus.
                if (screen.activity.currentFocus != null) {
                    ((host.binding.root as RelativeLayout).context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(
                            screen.activity
                                .currentFocus!!.windowToken,
                            0
                        )
                }
                val binding = host.binding
                val str =
                    (binding.deliveredBy as TextInputEditText)
                        .text
                        .toString()
                        .trim()
                // An empty or whitespace-only name stops the submit with a snackbar before
                // anything is validated or sent.
                if (str.isEmpty()) {
                    host.showWhiteSnackbar(
                        binding.root as RelativeLayout,
                        "El campo '" + "Persona que entrega" + "' está vacío."
                    )
                    return
                }

                // A new quantity may not exceed what is still pending for the item
                val size = host.dataUtils.size
                // Only items with a positive canEntNew are checked. With can = 10 and canEnt = 7,
                // a canEntNew of 4 gives 11 > 10, so that item is flagged and the submit stops
                // there. A canEntNew of 3 gives exactly 10 and passes. Items checked before the
                // failing one have already had their error cleared.
                for (i in 0 until size) {
                    val utilsAdmItem = host.dataUtils[i]
                    if (utilsAdmItem.canEntNew > 0.0) {
                        if (!(utilsAdmItem.canEnt + utilsAdmItem.canEntNew <= utilsAdmItem.can)) {
                            host.dataUtils[i].error = "error"
                            host.adapterUtils.refresh()
                            return
                        }
                        // Clearing the flag on success removes a mark left by an earlier failed
                        // submit, while items with zero new quantity keep whatever error they had.
                        host.dataUtils[i].error = null
                    }
                }

                // The loading dialog appears only after validation has passed, and is not shown
                // twice.
                val loadingDialog2 = screen.loading
                if (!loadingDialog2.isShowing) {
                    screen.loading.show()
                }
                // Each row carries the item id, the student's idAluCicLec (empty if no student),
                // the new quantity as Double text such as "3.0", the observation (empty if none)
                // and the deliverer's name.
                val arrayList = ArrayList<ListDetailHeader>()
                val iterator = screen.dataUtils.iterator()
                while (iterator.hasNext()) {
                    val utilsAdmItem = iterator.next()
                    if (utilsAdmItem.canEntNew > 0.0) {
                        arrayList.add(
                            ListDetailHeader(
                                utilsAdmItem.idLisUtiDet,
                                screen.student?.idAluCicLec.orEmpty(),
                                utilsAdmItem.canEntNew.toString(),
                                utilsAdmItem.obsEntNew.orEmpty(),
                                str
                            )
                        )
                    }
                }
                val us = screen.pd
                // The header joins the screen's sd code and label with "|" and adds the session's
                // school year, user code, idPerEnc and token.
                val adminSaveHeader = AdminSaveHeader(
                    us.idSchoolYear,
                    us.userCode,
                    UrlBuilder.join(
                        screen.sd.code as String?,
                        "|",
                        screen.sd.label as String?
                    ),
                    us.idPerEnc,
                    us.token,
                    arrayList
                )
                Log.d("data", adminSaveHeader.joinObjList())
                val controller = screen.controller
                val delegate = DelegateHolder(
                    screen,
                    16
                )
                // The request goes to a fixed path under the session's schoolUrl. concatMap with
                // SimpleResponseMapper.requestApprove turns the raw response into the stream the
                // subscribers receive.
                val observable: Observable<Any> =
                    ApiClient
                        .getStatsService(controller.activity)
                        .register(
                            controller.session.schoolUrl
                                .toString() + "/Alumnos/ListaUtilesMobile/RegistrarUtilesxAlumno",
                            adminSaveHeader
                        )
                        .concatMap<Any>(SimpleResponseMapper.requestApprove)
                // The request runs on the background pool and results are observed on the UI
                // thread. The subscription is kept in the controller's container alongside the
                // screen's other subscriptions.
                controller.dispatcher.add(
                    observable
                        .subscribeOn(SchedulerPool.background)
                        .observeOn(SchedulerProvider.ui())
                        .subscribe(
                            BarcodeHandler(
                                delegate, 14
                            ), EmojiCallbackHolder(
                                delegate, 13
                            )
                        )
                )
                return
            }

            else -> {
                val intent = Intent(
                    screen.activity,
                    UtilsAdmContacts::class.java
                )
                // The current student is stored under "_info_student" before the launch, so it is
                // already in place when the picker starts.
                TaggedDispatcher.store(
                    screen.dataStudent,
                    "_info_student"
                )
                screen.galleryLauncher.launch(intent)
                // Applies slide animations to the transition just started.
                screen.activity
                    .overridePendingTransition(
                        pe.telbevio.R.anim.slide_in_right,
                        pe.telbevio.R.anim.slide_out_left
                    )
            }
        }
    }
}
