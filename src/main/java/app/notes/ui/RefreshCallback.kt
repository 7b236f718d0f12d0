package app.notes.ui

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import results.IntentResult

/**
 * One instance serves as both the activity-result callback and the swipe listener, and either path
 * reloads the list.
 */
class RefreshCallback(val fragment: SchoolListFragment) : ActivityResultCallback<IntentResult>,
    OnRefreshListener {
    // يعيد تحميل القائمة بعد نتيجة النشاط أو عند السحب للتحديث

    override fun onActivityResult(it: IntentResult) {
        fragment.loadSchools()
    }

    override fun onRefresh() {
        fragment.loadSchools()
    }


}
