package app.visitor.listeners

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter merged from many screens' lists (visitors, calendar activities, publications,
 * menu, files...). kind picks the screen's rows; host is the screen, delegate the row click
 * handler, items the shown rows (the list the screen fills, shared, not copied).
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @JvmField
    var kind: Int = -1

    @JvmField
    var host: Any? = null

    @JvmField
    var delegate: Any? = null

    @JvmField
    var items: MutableList<Any?> = ArrayList()

    /** Rows of the screen host (its own list kind). */
    constructor(host: Any?) : super() {
        this.host = host
    }

    /** An empty list of the given kind. */
    constructor(kind: Int) : super() {
        this.kind = kind
    }

    constructor(data: MutableList<Any?>) : super() {
        this.items = data
    }

    constructor(items: MutableList<Any?>, delegate: Any?) : super() {
        this.items = items
        this.delegate = delegate
    }

    constructor(items: MutableList<Any?>, delegate: Any?, kind: Int) : super() {
        this.items = items
        this.delegate = delegate
        this.kind = kind
    }

    constructor(delegate: Any?, items: MutableList<Any?>, kind: Int) : super() {
        this.items = items
        this.delegate = delegate
        this.kind = kind
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): Any? = items[position]

    /** Shows the list again after it changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /** Empties the list. */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        throw IllegalStateException("MultiTypeAdapter kind $kind has no rows yet")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        throw IllegalStateException("MultiTypeAdapter kind $kind has no rows yet")
    }
}
