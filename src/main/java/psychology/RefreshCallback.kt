/*
 * Routes both an activity result and a swipe-to-refresh gesture to the fragment's loadRecords, so
 * either event requests the list again.
 */
package psychology

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import results.IntentResult

class RefreshCallback(val fragment: PsychologyListFragment) :
    ActivityResultCallback<IntentResult>, SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: IntentResult) {
        fragment.loadRecords()
    }

    override fun onRefresh() {
        fragment.loadRecords()
    }

}
