package psychology

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.activity.result.ActivityResult as a_2

/**
 * One handler serves both an activity result and a swipe-to-refresh; either one reloads the list.
 */
class RefreshCallback(val fragment: PsychologyListFragment) :
    ActivityResultCallback<a_2>, SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: a_2) {
        fragment.loadRecords()
    }

    override fun onRefresh() {
        fragment.loadRecords()
    }

}
