package app.supplies

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.todkars.shimmer.ShimmerRecyclerView

/**
 * The supplies list: a shimmer list that remembers the row whose photo is being taken
 * ([currentPosition], set by the row) and shows [emptyView] while it has no rows.
 */
class SupplyListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ShimmerRecyclerView(context, attrs) {
    var currentPosition: Int = 0
    lateinit var emptyView: View

    private val emptyWatcher = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = showEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = showEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showEmptyView()
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(emptyWatcher)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyWatcher)
        showEmptyView()
    }

    private fun showEmptyView() {
        if (::emptyView.isInitialized) {
            emptyView.visibility = if ((adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
        }
    }
}
