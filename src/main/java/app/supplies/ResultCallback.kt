/*
 * Handles results returned to the supplies screen. With action 0 it copies an observation text
 * into the matching items of the screen's list. Otherwise it replaces the screen's student with
 * one read from TaggedDispatcher. Both branches act only on RESULT_OK, so a cancelled or null
 * result changes nothing.
 */
package app.supplies

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dispatch6.TaggedDispatcher
import app.data.model.StudentByRole

// Action 0 receives an observation for an item, any other receives the chosen student.
class ResultCallback(private val screen: SuppliesFragment, private val action: Int) :
    ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (action) {
            0 -> {
                result as ActivityResult?
                if (result?.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // Missing extras become empty strings, so an absent id can only match an item
                    // whose idLisUtiDet is also empty.
                    val stringExtra = data?.getStringExtra("_OBS") ?: ""
                    val stringExtra2 = data?.getStringExtra("_ID") ?: ""

                    // The loop does not stop at the first match, so every item sharing the id gets
                    // the text and the adapter refreshes once per match.
                    screen.dataUtils.forEach {
                        val d = it
                        if (d.idLisUtiDet == stringExtra2) {
                            d.obsEntNew = stringExtra
                            screen.adapterUtils.refresh()
                        }
                    }
                }
            }

            else -> {
                val host = screen
                result as ActivityResult?
                if (result?.resultCode == Activity.RESULT_OK) {
                    // If the stored value is null or not a StudentByRole, the cast throws and the
                    // current student is kept.
                    try {
                        // The key read here is "_info_student_data", while SubmitClickListener
                        // stores the current student under "_info_student". showStudentInfo runs
                        // only after the new student is assigned.
                        val student =
                            TaggedDispatcher.take("_info_student_data") as StudentByRole

                        host.student = student
                        host.showStudentInfo()
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }
}
