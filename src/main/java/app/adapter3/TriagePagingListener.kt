package app.adapter3

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.refresh.Edge
import app.refresh.EdgeListener

class TriagePagingListener(private val host: AttentionListLoader):
    EdgeListener,
    ActivityResultCallback<ActivityResult> {
    override fun onEdgeReached(edge: Edge) {
        when (edge) {
            Edge.BOTTOM -> {
                // The page is incremented before the request, so BOTTOM always asks for the next
                // page.
                host.page += 1
                host.loadPage(host.page.toString())
            }
            Edge.TOP -> {
                // Items are cleared and page "1" is requested. host.page is not touched here.
                host.items.clear()
                host.loadPage("1")
            }
            else -> {}
        }
    }

    /**
     * Only the first item whose idTri matches gets the new ref. Without result data, nothing
     * changes.
     */
    override fun onActivityResult(pr: ActivityResult) {
        val id = pr.data?.getStringExtra("id")
        val tag = pr.data?.getBooleanExtra("ref", false)
        if (id != null && tag != null) {
            for (i in host.items.indices) {
                if (host.items[i].idTri == id) {
                    host.items[i].ref = tag

                    host.adapter.d()
                    break
                }
            }
        }
    }
}
