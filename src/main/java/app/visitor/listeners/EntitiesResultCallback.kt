/*
 * Reloads the entities screen's visitor list. Swipe refresh loads the next page, and action 0
 * reloads page 1 when the contact screen returns. Other actions open the detail of the returned
 * visitor, or reload page 1 if none came back.
 */
package app.visitor.listeners

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import results.IntentResult
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener
import pe.telbevio.modules.reception.visitor.VisitingEntities

class EntitiesResultCallback(val entities: VisitingEntities, val action: Int) : ActivityResultCallback<IntentResult>,
    OnRefreshListener {
    override fun onRefresh(box: SwipyRefreshLayoutDirection?) {
        // The post-increment loads the current pageNumber and then advances it: with pageNumber 2,
        // page 2 loads and the field becomes 3.
        entities.loadVisitors(entities.pageNumber++, "")
    }

    override fun onActivityResult(p0: IntentResult) {
        val activityResult = p0 as IntentResult
        when(action){
       // Reloads whatever the result code is.
       0 -> entities.loadVisitors(1, "")
            else ->   if (activityResult.resultCode == Activity.RESULT_OK) {
                val data = activityResult.data
                val personIdEncrypted = data?.getStringExtra("idPerEnc")
                if (personIdEncrypted != null) {
                    entities.openVisitDetail(
                        personIdEncrypted,
                        "_VISITING"
                    )
                } else {

                    entities.loadVisitors(1, "")
                }
            }
        }

    }
}
