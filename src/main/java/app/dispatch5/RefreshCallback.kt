/*
 * Reloads the fragment's data. A swipe refresh reruns all three loads, while a returned activity
 * result reloads only the configuration and students.
 */
package app.dispatch5

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import results.IntentResult

class RefreshCallback(val fragment: FamilyFragment) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<IntentResult> {
    override fun onRefresh() {
        fragment.loadGeneralConfig()
        fragment.loadStudents()
        fragment.loadIncidents()
    }

    override fun onActivityResult(it: IntentResult) {
        fragment.loadGeneralConfig()
        fragment.loadStudents()
    }
}
