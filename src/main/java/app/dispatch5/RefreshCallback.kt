package app.dispatch5

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import g.a_2

class RefreshCallback(val fragment: FamilyFragment) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<a_2> {
    /**
     * A pull-to-refresh reloads all three data sets.
     */
    override fun onRefresh() {
        fragment.loadGeneralConfig()
        fragment.loadStudents()
        fragment.loadIncidents()
    }

    /**
     * A returning launched screen reloads only config and students; incidents stay as they were.
     */
    override fun onActivityResult(it: a_2) {
        fragment.loadGeneralConfig()
        fragment.loadStudents()
    }
}
