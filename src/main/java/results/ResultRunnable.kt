package results

import app.adapters2.ContentAdapter

/** Delivers a result to a list on the main thread. kind 5: emoji search matches shown by the adapter. */
class ResultRunnable(@JvmField val kind: Int, @JvmField val adapter: ContentAdapter, @JvmField val result: List<*>) : Runnable {
    override fun run() {
        adapter.host = result
        adapter.notifyDataSetChanged()
    }
}
