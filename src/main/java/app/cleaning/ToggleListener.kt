/*
 * Routes a CompoundButton's checked change to one of several screens, chosen by the integer mode.
 * The target object is cast to that screen's type without checks, so a mismatched mode and target
 * throws ClassCastException. Most modes switch a camera torch or show and hide a view. Mode 6
 * re-sorts a supplies list, and mode 7 posts a Volley request whose response reaches TaskCallback
 * through CompetenceResponseHandler. Any unmatched mode, including negative values, falls through
 * to the scanner fragment branch.
 */
package app.cleaning

import android.util.Log
import android.view.View
import android.widget.CompoundButton
import app.adapter3.QrScannerController
import app.comparators.ComparatorWrapper
import app.context.ContextOps
import app.core3.CallbackHandler
import app.enrollment.RatificationFragment
import app.library.forms.ScannerFragment
import app.network.callbacks.CompetenceResponseHandler
import sorting.ListSorter
import app.supplies.SuppliesFragment
import com.google.android.material.chip.Chip
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.modules.events.EventsAdmLoadQR
import pe.telbevio.modules.library.librarian.LibrarianLoadQRBook
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity
import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity
import pe.telbevio.profile.teacher.course.CourseNewActivity
import pe.telbevio.settings.SettingEmailActivity
import pe.telbevio.settings.SettingTelegramActivity
import pe.telbevio.settings.SettingWhatsAppActivity

/**
 * Checked-change listener shared by several screens; [mode] selects which screen's handler runs.
 */
class ToggleListener(
    val target: Any,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> (target as CleaningFragment).cameraControl?.enableTorch(isChecked)
            1 -> (target as QrScannerController).camera?.enableTorch(isChecked)
            2 -> (target as VellaNorEditActivity).binding.footerLayout.visibility =
                if (isChecked) View.VISIBLE else View.GONE
            // Only checking acts: the button's label becomes the selected class type, and
            // unchecking leaves the previous value in place.
            3 -> if (isChecked) (target as RatificationFragment).selectedClassType = buttonView.text.toString()
            4 -> (target as EventsAdmLoadQR).camera?.enableTorch(isChecked)
            5 -> (target as CodeQRActivity).switchView.enableTorch(isChecked)
            6 -> {
                val activity = target as SuppliesFragment
                if (isChecked) {
                    // The comparator is built with code 2 when checked and code 3 when unchecked,
                    // so the toggle switches dataUtils between two orderings.
                    ListSorter.sort(activity.dataUtils, ComparatorWrapper(ContextOps(2), 2))
                } else {
                    ListSorter.sort(activity.dataUtils, ComparatorWrapper(ContextOps(3), 3))
                }
                // Runs after either sort, so the list redraws to match the new order.
                activity.adapterUtils.notifyDataSetChanged()
            }
            7 -> {
                val activity = target as CourseNewActivity
                if (isChecked) {
                    activity.progressDialog.setTitle("Cargando datos")
                    // Show is called only when the dialog is not already visible.
                    if (activity.progressDialog.isShowing.not()) activity.progressDialog.show()
                    val listenerx = TaskCallback(activity, 21)
                    val url = "${activity.baseUrl}/Gestion/GestionAcademicaMobile/GetCompetencias"
                    val params = JSONObject().apply {
                        // A JSONException here is only printed, so the request still goes out with
                        // the fields added before the failure.
                        try {
                            put("IdComCur", "0")
                            put("IdGesAca", "0")
                            put("IdCurAsi", activity.course.idCurAsi)
                            put("IdSec", activity.course.idSec)
                            put("IdTal", activity.course.idTal)
                            // Today's date as two-digit day, two-digit month and four-digit year,
                            // separated by slashes.
                            put("Fec", SimpleDateFormat("dd/MM/yyyy", Locale("es", "PE")).format(Date()))
                            put("IdCicLec", activity.cycleId)
                            put("IdGra", activity.course.idGra)
                            put("IdPerLog", activity.adminId)
                            put("TK", activity.token)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    Log.d("getCompetences", url)
                    Log.d("getCompetences", params.toString())
                    // Both the success and the error listener wrap the same TaskCallback, created
                    // with code 21.
                    val request = com.android.volley.toolbox.JsonObjectRequest(url, params, CompetenceResponseHandler(listenerx), CompetenceResponseHandler(listenerx))
                    // Each attempt waits 30000 ms, with up to 3 retries. A backoff multiplier of 0
                    // keeps the timeout from growing between retries.
                    request.setRetryPolicy(com.android.volley.DefaultRetryPolicy(30000, 3, 0f))
                    CallbackHandler.getInstance(activity.applicationContext).addRequest(request)
                }
                // The fields layout follows the toggle in both directions, but the request is sent
                // only on checking, so every new check sends another request.
                activity.layoutCampos.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
            // Copies the state onto a separate chip, writing only when the chip differs.
            8 -> (target as Chip).let { if (it.isChecked != isChecked) it.isChecked = isChecked }
            // Modes 9 to 11 ignore isChecked and let each settings screen recompute its own toggle
            // state.
            9 -> (target as SettingEmailActivity).refreshToggleState()
            10 -> (target as SettingTelegramActivity).refreshToggleState()
            11 -> (target as SettingWhatsAppActivity).refreshToggleState()
            12 -> (target as LibrarianLoadQRBook).camera?.enableTorch(isChecked)
            else -> (target as ScannerFragment).camera?.enableTorch(isChecked)
        }
    }
}
