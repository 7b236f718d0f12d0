/*
 * Drives paging of the list held by AttentionListLoader and writes results from a detail screen
 * back into it. Pulling from the bottom edge loads the next page. Pulling from the top clears the
 * items and reloads page 1.
 */
package app.adapter3

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.academic.ReferencedGradeRecord
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener

class TriagePagingListener(private val host: AttentionListLoader):
    OnRefreshListener,
    ActivityResultCallback<ActivityResult> {
    override fun onRefresh(edge: SwipyRefreshLayoutDirection) {
        when (edge) {
            SwipyRefreshLayoutDirection.BOTTOM -> {
                // The page counter is raised before the request, so a host on page 2 asks for "3".
                host.page += 1
                host.loadPage(host.page.toString())
            }
            SwipyRefreshLayoutDirection.TOP -> {
                host.items.clear()
                host.loadPage("1")
            }
            else -> {}
        }
    }

    override fun onActivityResult(pr: ActivityResult) {
        val id = pr.data?.getStringExtra("id")
        val tag = pr.data?.getBooleanExtra("ref", false)
        // Sets the ref flag on the first item whose idTri matches the returned id. Nothing changes
        // when no data or id comes back. Every item is cast to ReferencedGradeRecord.
        if (id != null && tag != null) {
            for (i in host.items.indices) {
                val record = host.items[i] as ReferencedGradeRecord
                if (record.idTri == id) {
                    record.ref = tag

                    host.adapter?.notifyDataSetChanged()
                    break
                }
            }
        }
    }
}
