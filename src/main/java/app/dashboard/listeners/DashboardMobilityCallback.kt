/*
 * Serves the dashboard as several callbacks at once: screen results, popup menu clicks, a record
 * lookup result and a header refresh. onActivityResult reads the "type", "id" and "obs" extras of
 * a successful result and passes them to loadObservations. onMenuItemClick shows a QR dialog, logs
 * out, or launches the incident screen through observationLauncher. onSuccess picks an observation
 * code from the constructor's type and from whether observationType is HOUR2; only onSuccess uses
 * that type.
 */
package app.dashboard.listeners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import results.IntentResult
import app.api.dto.AttendanceRecord
import app.core3.UserPreferences
import app.dialogs.QrStringDialogFragment
import app.helper.AppHelper
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
import app.refresh.ChatScreen
import callbacks.ResultCallback
import app.session.logout
import java.util.Date
import java.util.Locale
import pe.telbevio.R
import pe.telbevio.profile.mobility.dashboard.DashboardMobility
import pe.telbevio.profile.mobility.dashboard.RegisterIncedenceGeneral

class DashboardMobilityCallback(private val activity: DashboardMobility, private val type: Int) : ActivityResultCallback<Any>, OnMenuItemClickListener, ResultCallback, ChatScreen {

    override fun onActivityResult(result: Any) {
        // Anything other than an IntentResult throws ClassCastException.
        val activityResult = result as IntentResult

        // Cancelled or failed results fall through and change nothing.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            val typeGuardian: String? = data?.getStringExtra("type")

            // An incident loads with an empty id, and its obs is passed even when null.
            if (typeGuardian == "_INCIDENCE") {
                // The incident is registered for the vehicle, with no student.
                activity.loadObservations(typeGuardian, "", data?.getStringExtra("obs"))
                data?.getLongExtra("date", Date().time)
            } else {
                val id = data?.getStringExtra("id")
                val obs = data?.getStringExtra("obs")

                // For every other type, all three extras must be present, or nothing is loaded.
                if (typeGuardian != null && id != null && obs != null) {
                    activity.loadObservations(typeGuardian, id, obs)
                }
            }
        }
    }

    // Handles the popup menu item clicks
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val getId: Int = item.itemId
        if (getId == R.id.show_qr) {
            val profile: UserPreferences = activity.profileData
            // A null prefs object or a missing key gives an empty string, so the QR text still has
            // all four fields.
            val plate: String = profile.prefs?.getString("plate", "") ?: ""
            val dniMob: String = profile.prefs?.getString("dni_mob", "") ?: ""
            val idMob: String = profile.prefs?.getString("id_mob", "") ?: ""
            // Locale.US keeps the digits and separators of the timestamp in ASCII whatever the
            // device language is.
            val dateTimeValue: String = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", Date(), Locale.US)
            // The four values are spliced into a JSON-shaped text, giving for example {"pla":"X1",
            // "dni":"D", "idMob":"M", "dateTime":"..."}.
            val key = "{ \"pla\":\"$plate\", \"dni\":\"$dniMob\", \"idMob\":\"$idMob\", \"dateTime\":\"$dateTimeValue\"}"
            val dialog = QrStringDialogFragment()
            val args = Bundle()
            dialog.content = key
            // The text is handed over through the content property; the arguments bundle stays
            // empty.
            dialog.arguments = args
            val fm = activity.supportFragmentManager
            dialog.show(fm, QrStringDialogFragment::class.simpleName)
            return true
        } else if (getId == R.id.close_session) {
            logout(activity)
            return true
        } else if (getId == R.id.report_emergency) {
            val intent = Intent(activity.applicationContext, RegisterIncedenceGeneral::class.java)
            // The screen hands its launching intent back as the result, so the result says it is an incident.
            intent.putExtra("type", "_INCIDENCE")
            activity.observationLauncher.launch(intent)
            return true
        }
        // Unknown items are also reported as handled.
        return true
    }

    override fun onSuccess(result: Any) {
        // Any result that is not an AttendanceRecord throws ClassCastException.
        val data = result as AttendanceRecord

        // With HOUR2, type 4 opens "_SALIDA", type 2 loads "_SALIDA", type 3 loads "_CASA" and any
        // other type opens "_CASA". Otherwise these become "_ARRIBO", "_ARRIBO", "_LLEGADA" and
        // "_LLEGADA".
        when (type) {
            4 -> {
                if (activity.observationType == HourType.HOUR2) {
                    activity.openObservation("_SALIDA", data)
                } else {
                    activity.openObservation("_ARRIBO", data)
                }
            }

            // Loads take the record's idAluCicLec with an empty observation, while opens hand over
            // the whole record.
            2 -> {
                if (activity.observationType == HourType.HOUR2) {
                    activity.loadObservations("_SALIDA", data.idAluCicLec, "")
                } else {
                    activity.loadObservations("_ARRIBO", data.idAluCicLec, "")
                }
            }
            3 -> {
                if (activity.observationType == HourType.HOUR2) {
                    activity.loadObservations("_CASA", data.idAluCicLec, "")
                } else {
                    activity.loadObservations("_LLEGADA", data.idAluCicLec, "")
                }
            }

            else -> {
                if (activity.observationType == HourType.HOUR2) {
                    activity.openObservation("_CASA", data)
                } else {
                    activity.openObservation("_LLEGADA", data)
                }
            }
        }
    }

    /**
     * Refreshing only rebinds the activity's header.
     */
    override fun refresh() {
        activity.bindHeader()
    }
}
