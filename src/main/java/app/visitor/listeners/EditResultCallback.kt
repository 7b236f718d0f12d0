/*
 * Receives results for the visit edit screen: action 0 appends recognized speech to the message
 * box, and other actions add a visitor picked from the list. Only RESULT_OK results change
 * anything.
 */
package app.visitor.listeners

import android.app.Activity
import android.speech.RecognizerIntent
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import app.visiting.CounterVisitingItem
import results.IntentResult
import pe.telbevio.modules.reception.visitor.VisitingEdit

class EditResultCallback(val edit: VisitingEdit, val action: Int) : ActivityResultCallback<IntentResult> {
    override fun onActivityResult(p0: IntentResult) {
        val activityResult = p0 as IntentResult

        when(action){
            0 ->{
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    // The first candidate is taken, and a missing result list throws; it is joined
                    // after a space, so an empty box ends up with text that starts with a space.
                    val spokenText = result!![0]
                    val oldText = edit.binding.editMessage.text.toString()
                    edit.binding.editMessage.setText(
                        "$oldText $spokenText",
                        TextView.BufferType.EDITABLE
                    )
                }
            }
            else -> if (activityResult.resultCode == Activity.RESULT_OK) {
                val data = activityResult.data
                // Missing extras become empty strings; the item takes id, name and code in that
                // order, and a visitor picked twice is added twice.
                val idPerEnc = data?.getStringExtra("idPerEnc") ?: ""
                val codPersonal =data?.getStringExtra("codPer") ?: ""
                val name = data?.getStringExtra("name") ?: ""
                edit.dataVisiting.add(
                    CounterVisitingItem(
                        idPerEnc,
                        name,
                        codPersonal
                    )
                )
                edit.renderVisitors()
            }
        }

    }



}
