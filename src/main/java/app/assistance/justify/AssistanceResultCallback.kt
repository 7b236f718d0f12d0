/*
 * Handles what comes back from screens launched by the attendance fragment and the justification
 * summary loaded for it. With eventCode 0, a returned "_PERMISO" type opens the permission form,
 * and any other type is turned into an "_INFO", "_EDIT" or "_NEW" action for family users. "_INFO"
 * opens the justify screen directly, while the other two show the loading dialog and send a
 * justification request whose result goes to a MultiCallback. Any other eventCode only refetches
 * the calendar after RESULT_OK. onSuccess fills the count labels and event lists from a
 * PermissionEditInfo, then starts the delayed adapter refresh on its own thread.
 */
package app.assistance.justify

import attendance.AttendanceFragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.network.callbacks.ApiRequests
import app.core3.CallbackHandler
import androidx.activity.result.ActivityResult
import callbacks.ResultCallback
import app.assistance2.PermissionEditInfo
import app.assistance2.PermissionsItem
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity
import requests.RequestListener
import app.dispatch6.TaggedDispatcher
import app.util3.AppHelpers

class AssistanceResultCallback(
    private val registry: AttendanceFragment, private val eventCode: Int
) : ActivityResultCallback<ActivityResult?>, ResultCallback {

    override fun onActivityResult(result: ActivityResult?) {
        when (eventCode) {
            0 -> {
                if (result != null) {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data = result.data
                        // Every extra may be null if the result has no data; idAsi and txtDate are
                        // later passed on as empty strings in that case.
                        val idAsi = data?.getStringExtra("idAsi")
                        val type = data?.getStringExtra("type")
                        val txtDate = data?.getStringExtra("dateTxt")
                        val isPermission = type == "_PERMISO"
                        if (isPermission) {
                            val intent = Intent(
                                registry.activity,
                                PermissionAddActivity::class.java
                            )
                            intent.putExtra("type", registry.calendarType)
                            intent.putExtra("idAsi", idAsi)
                            intent.putExtra(
                                "idAluCicLec",
                                registry.childFamily?.idAluCicLec.orEmpty()
                            )
                            registry.launcherChild.launch(intent)
                        } else {
                            // The as? cast makes a missing or differently typed object null; a
                            // null item fails every tipAsi comparison below and so leaves the
                            // action at "_NEW".
                            val item = TaggedDispatcher.take(
                                "_assistance_adv_item"
                            ) as? PermissionsItem
                            // Roles other than "_FAMILIA" take no further action in this branch.
                            if (registry.sessionPrefs.role == "_FAMILIA") {
                                var action = "_NEW"
                                val isJustified =
                                    item?.tipAsi == "_TARDANZA_JUSTIFICADA" || item?.tipAsi == "_AUSENCIA_JUSTIFICADA"
                                // Unjustified lateness or absence becomes "_INFO" when comFin has
                                // text, otherwise "_EDIT" when esRegPad is true, otherwise stays
                                // "_NEW". For example, tipAsi "_AUSENCIA_INJUSTIFICADA" with an
                                // empty comFin and esRegPad true gives "_EDIT".
                                if (item?.tipAsi == "_TARDANZA_INJUSTIFICADA" || item?.tipAsi == "_AUSENCIA_INJUSTIFICADA") {
                                    if (!item.comFin.isNullOrEmpty()) {
                                        action = "_INFO"
                                    } else if (item.esRegPad == true) {
                                        action = "_EDIT"
                                    }
                                } else if (isJustified) {
                                    action = "_INFO"
                                }
                                // The item is stored again under the info key before either path
                                // runs, whatever action was chosen.
                                TaggedDispatcher.store(
                                    item,
                                    "_assistance_adv_item_info"
                                )
                                // Only "_INFO" reaches this branch, because the other two possible
                                // values are excluded.
                                if (action != "_NEW" && action != "_EDIT") {
                                    registry.openJustify(
                                        idAsi.orEmpty(),
                                        txtDate.orEmpty(),
                                        action
                                    )
                                } else {
                                    if (!registry.loadingDialog.isShowing) {
                                        registry.loadingDialog.show()
                                    }
                                    // This constructor keeps the fragment, idAsi, the date text
                                    // and the action, so the response handler can dismiss the
                                    // loading dialog and then open the justify screen.
                                    val apiCallback = MultiCallback(
                                        registry, idAsi, txtDate, action
                                    )
                                    // The response is delivered to apiCallback through the
                                    // RequestListener; the request itself runs once it is queued
                                    // on the shared CallbackHandler.
                                    val request = ApiRequests.requestJustification(
                                        RequestListener(9, apiCallback, registry, false),
                                        registry.sessionPrefs.schoolUrl,
                                        idAsi.orEmpty(),
                                        "0",
                                        "",
                                        0,
                                        false,
                                        AppHelpers.getIdSchoolYear(registry.activity),
                                        "",
                                        registry.sessionPrefs.peopleId,
                                        registry.sessionPrefs.token
                                    )
                                    CallbackHandler.getInstance(registry.activity)
                                        .addRequest(request)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                if (result != null) {
                    if (result.resultCode == Activity.RESULT_OK) {
                        registry.fetchCalendar()
                    }
                }
            }
        }
    }

    override fun onSuccess(items: Any?) {
        // Any other result type throws ClassCastException here, and a null calendarDays throws on
        // the next line.
        items as PermissionEditInfo
        registry.calendarDays!!.clear()
        registry.binding.asiCountText.text = "" + items.asiSize
        registry.binding.injustifiedCountText.text = "" + items.ainJUSSize
        registry.binding.justifiedCountText.text = "" + items.aJusSize
        registry.binding.tarInJusText.text = "" + items.tarInJusSize
        registry.binding.tarJusText.text = "" + items.tarJusSize
        registry.binding.prCountText.text = "" + items.prSize
        registry.flagPending = items.pueAnuPer
        // Students never see the pending-cancellation card; other roles see it only while
        // pueAnuPer is true.
        if (registry.sessionPrefs.role == "_ALUMNO") {
            registry.binding.anuPerCard.visibility = View.GONE
        } else {
            if (registry.flagPending) {
                registry.binding.anuPerCard.visibility = View.VISIBLE
            } else {
                registry.binding.anuPerCard.visibility = View.GONE
            }
        }
        // extraDays is replaced, not merged, while calendarDays was cleared above and now receives
        // only this response's events.
        registry.extraDays.clear()
        registry.extraDays.addAll(items.permisoDatos)
        registry.calendarDays!!.addAll(items.events)
        // The refresh task sleeps between its posts, so it runs on its own thread to keep the UI
        // thread free while it schedules adapter updates.
        val refreshThread = Thread(
            DelayedRefreshTask(
                registry, 0
            )
        )
        refreshThread.start()
        if (registry.loadingDialog.isShowing) {
            registry.loadingDialog.dismiss()
        }
    }
}
