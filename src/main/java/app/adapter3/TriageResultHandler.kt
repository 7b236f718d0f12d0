/*
 * Reacts to results returned to the student search screen and to its search box being closed. For
 * types 1 and 2, a result of RESULT_OK shows a confirmation snackbar. For other types, the
 * result's "TYPE" extra picks between opening the triage QR screen for the selected student and
 * opening the attention load. Closing the search view runs an empty search.
 */
package app.adapter3

import android.content.Intent
import android.widget.RelativeLayout
import app.core3.BaseActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.SearchView
import pe.telbevio.modules.medicine.triaje.adm.SearchStudentTriageAttention
import pe.telbevio.modules.medicine.triaje.adm.TriageLoadQrInfo

class TriageResultHandler(val activity: SearchStudentTriageAttention,
                                     val type: Int)
                                      :  ActivityResultCallback<ActivityResult>, SearchView.OnCloseListener {
    override fun onActivityResult(result: ActivityResult) { when(this.type) {
            1 -> {
                val defaultCode = SearchStudentTriageAttention.DEFAULT_CODE
                // Results other than RESULT_OK are ignored in every branch.
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    val binding1 = this.activity.b
                    BaseActivity.showSnackbar(binding1.root as RelativeLayout,
                        "Enviado correctamente.")
                }
            }
         2 -> {
                val defaultCode = SearchStudentTriageAttention.DEFAULT_CODE
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    val binding1 = this.activity.b
                    BaseActivity.showSnackbar(binding1.root as RelativeLayout,
                        "Enviado correctamente."
                    )
                }
            }
            else -> {
                val defaultCode = SearchStudentTriageAttention.DEFAULT_CODE
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    val data = result.data
                    // A missing result intent or a missing "TYPE" extra is treated as "_TRIAGE".
                    val intentType =  data?.
                                       getStringExtra("TYPE")?:"_TRIAGE"
                    if (intentType == "_TRIAGE") {
                        val binding1 = this.activity.b
                        Intent((binding1.root as RelativeLayout).context,
                            TriageLoadQrInfo::class.java).apply {
                            // The selected student's code, name, grade and id are read from the
                            // search screen when the result arrives.
                            putExtra("code", this@TriageResultHandler.activity.code)
                            putExtra("name", this@TriageResultHandler.activity.name)
                            putExtra("grade", this@TriageResultHandler.activity.grade)
                            putExtra("id", this@TriageResultHandler.activity.studentId)
                        }.let {
                            // The triage screen is opened through the same search launcher, so its
                            // own result also comes back through that launcher.
                            this.activity.searchLauncher.launch(it)
                        }
                    } else if (intentType == "_ATTENTION") {
                        this.activity.openAttentionLoad()
                    }
                }
            }
        }
    }

    /**
     * Searching with "" resets the results, and returning true takes over from SearchView's
     * default close behaviour.
     */
    override fun onClose(): Boolean {
        val defaultCode = SearchStudentTriageAttention.DEFAULT_CODE
        this.activity.search("")
        return true
    }
}
