/*
 * Receives results for the manual attendance screen it wraps and changes that screen's fields
 * directly. An activity result sets the type id or the motive id on one student row. A
 * period-option success may reload attendance and then show the option's label.
 */
package app.adapters

import app.core3.showSnackbar
import android.app.Activity
import android.util.Log
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import results.IntentResult
import androidx.activity.result.ActivityResultCallback
import callbacks.ResultCallback
import app.ui.assistance.PeriodOption
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual

class ManualAssistanceCallbacks(
    val manual: RegisterAssistanceManual,
) : ResultCallback, ActivityResultCallback<IntentResult> {

    // region override fun methods ------------------
    override fun onActivityResult(result: IntentResult) {
        // Only RESULT_OK is handled; any other result leaves the rows untouched and skips the
        // adapter refresh.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val type = data?.getStringExtra("type")
            val id = data?.getStringExtra("idPer")
            val idm = data?.getStringExtra("idMotive")
            // Rows are matched by cod against the idPer extra. Only the first match is changed
            // before the loop breaks. Type _TYPE sets idAsiTip, any other or missing type sets
            // idAsiMot, and a missing idMotive is stored as an empty string.
            for (i in manual.items.indices) {
                Log.d("information", "${manual.items[i].cod} => $id")
                if (manual.items[i].cod == id) {
                    if (type == "_TYPE") {
                        Log.d("information type", "${manual.items[i].cod} => $id")
                        manual.items[i].idAsiTip = idm ?: ""
                    } else {
                        manual.items[i].idAsiMot = idm ?: ""
                    }
                    break
                }
            }
            // The adapter is refreshed even when no row matched.
            manual.adapter.notifyDataSetChanged()
        }
    }
    override fun onSuccess(result: Any?) {
        val f = result as PeriodOption
        // Enabled options reload attendance whatever their position.
        if (f.isEnabled) manual.loadAttendance(manual.sectionId, manual.selectedDate)
        // Position 3 shows a toast whether enabled or not; positions 1 and 2 show a snackbar only
        // when enabled; other positions show nothing.
        when {
            f.position == 3 -> Toast.makeText((manual.binding.root as RelativeLayout).context, f.label, Toast.LENGTH_SHORT).show()
            f.isEnabled && f.position == 1 -> manual.showSnackbar(manual.binding.messageLayout as LinearLayout, f.label)
            f.isEnabled && f.position == 2 -> manual.showSnackbar(manual.binding.messageLayout as LinearLayout, f.label)
        }
    }
    // endregion ------------------------------------
}
