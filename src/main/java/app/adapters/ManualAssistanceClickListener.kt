/*
 * Handles two buttons of the manual attendance screen. Type 0 opens a calendar picker seeded with
 * the selected date and the pending items. Any other type collects the rows that need saving,
 * serializes each as a JSON object into one array, and queues a registration request, or shows a
 * snackbar when there is nothing to send. A row needs saving when its idAsi equals a fixed value,
 * or when its type or motive id differs from a selected entry for the same student.
 */
package app.adapters

import app.core3.showSnackbar
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import app.assistance2.AssistanceRecord
import app.assistance.justify.CalendarDateDialog
import app.core3.CallbackHandler
import app.network.callbacks.ApiRequests
import com.todkars.shimmer.ShimmerRecyclerView
import org.json.JSONArray
import org.json.JSONObject
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ManualAssistanceClickListener(
    val manual: RegisterAssistanceManual,
    val type: Int,
) : View.OnClickListener {

    // region override fun methods -----------------
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                Log.d("info", "${manual.pendingItems.size} size")
                val calendar = Calendar.getInstance()
                calendar.time = Date(manual.selectedDate)
                val context = (manual.binding.root as RelativeLayout).context
                // The picker reports its choice through a CalendarPickCallback created with code
                // 0.
                val listener = CalendarPickCallback(manual, 0)
                CalendarDateDialog(context, calendar.time, null, null, manual.pendingItems, listener).show(manual.supportFragmentManager, "AssistanceCalendarPicker")
            }
            else -> {
                val jsonArray = JSONArray()
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val needSave = mutableListOf<AssistanceRecord>()
                for (j in manual.items) {
                    // Rows whose idAsi equals this fixed value are always saved, without any
                    // comparison to selectedItems.
                    if (j.idAsi == "fL0VAJ1Zb4M000") {
                        needSave.add(j)
                    } else {
                        // Otherwise the row is saved if any selected entry with the same idAlu
                        // differs in idAsiTip or idAsiMot. The break stops at the first
                        // difference, so a row is added at most once. Rows with no matching or no
                        // differing selected entry are not saved.
                        for (k in manual.selectedItems) {
                            if (j.idAlu == k.idAlu) {
                                Log.d("test alu", j.des)
                                Log.d("test tip", (j.idAsiTip != k.idAsiTip).toString())
                                Log.d("test tip1", j.idAsiTip)
                                Log.d("test tip2", k.idAsiTip)
                                Log.d("test mot", (j.idAsiMot != k.idAsiMot).toString())
                                if ((j.idAsiTip != k.idAsiTip ) || (j.idAsiMot != k.idAsiMot )) {
                                    Log.d("test", "cambiado")
                                    needSave.add(j)
                                    break
                                }
                            }
                        }
                    }
                }
                for (record in needSave) {
                    // Each saved row becomes one JSON object. Obs and HorIng are empty, TipPer is
                    // _ALUMNO, IdPerSet is the student id, and FecAsi is the selected date
                    // formatted as yyyy-MM-dd.
                    val assist = """
                        {
                        "Cod":"${record.cod}",
                        "Obs":"",
                        "IdAsiTip":"${record.idAsiTip}",
                        "IdAsiMot": "${record.idAsiMot}",
                        "FecAsi":"${sdf.format(Date(manual.selectedDate))}",
                        "HorIng":"",
                        "TipPer":"_ALUMNO",
                        "IdPerSet":"${record.idAlu}"
                        }
                    """
                    jsonArray.put(JSONObject(assist))
                }
                // The request is sent only when at least one row needs saving; otherwise a
                // snackbar says there is no attendance to register or change.
                if (jsonArray.length() > 0) {
                    val list = manual.binding.list as ShimmerRecyclerView
                    // The list shimmer acts as the loading indicator and is started only if it is
                    // not already showing.
                    if (!list.isShimmerShowing) list.showShimmer()
                    // The response goes to a RegisterObservationCallback created with code 2.
                    val listener = RegisterObservationCallback(manual, 2)
                    val request = ApiRequests.registerImportAttendance(
                        listener,
                        manual.preferences.getUser(),
                        manual.dataSys.deviceName as String?,
                        manual.preferences.getSchoolUrl(),
                        manual.preferences.getSchoolYear(),
                        jsonArray,
                        "_INGRESO_MANUAL",
                        manual.preferences.getPeopleId(),
                        manual.preferences.getToken(),
                    )
                    // The request is queued on the request queue that CallbackHandler provides for
                    // this screen.
                    CallbackHandler.getInstance(manual).addToRequestQueue(request)
                } else {
                    manual.showSnackbar(manual.binding.root as RelativeLayout, "No hay asistencia para registrar o cambiar.")
                }
            }
        }
    }
    // endregion -----------------------------------
}
