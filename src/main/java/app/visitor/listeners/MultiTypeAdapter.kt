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

    // The lists are taken as any element type (a screen's ArrayList<Any>, ArrayList<Menu>...): the
    // adapter only reads and replaces their rows.
    @Suppress("UNCHECKED_CAST")
    constructor(data: MutableList<*>) : super() {
        this.items = data as MutableList<Any?>
    }

    /** The supplies list (SuppliesFragment): its rows and what a row hands back (a photo's address). */
    @Suppress("UNCHECKED_CAST")
    constructor(data: MutableList<*>, onImage: (String) -> Unit) : super() {
        this.items = data as MutableList<Any?>
        this.delegate = onImage
    }

    @Suppress("UNCHECKED_CAST")
    constructor(items: MutableList<*>, delegate: Any?) : super() {
        this.items = items as MutableList<Any?>
        this.delegate = delegate
    }

    @Suppress("UNCHECKED_CAST")
    constructor(items: MutableList<*>, delegate: Any?, kind: Int) : super() {
        this.items = items as MutableList<Any?>
        this.delegate = delegate
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    constructor(delegate: Any?, items: MutableList<*>, kind: Int) : super() {
        this.items = items as MutableList<Any?>
        this.delegate = delegate
        this.kind = kind
    }

    /** The handler of the rows' actions (the same object as delegate), under the name some rows use. */
    val owner: Any?
        get() = delegate

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): Any? = items[position]

    /** Shows the list again after it changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /** Unread counts by person id, shown on that person's row (the dashboard's children). */
    @JvmField
    val unread: MutableMap<String?, Int> = HashMap()

    /** Sets the unread count shown for one person and shows the list again. */
    fun updateUnread(count: Int, personId: String?) {
        unread[personId] = count
        notifyDataSetChanged()
    }

    /** The same as updateUnread (the academic grid's publications summary, TaskDispatcher kind 22). */
    fun setUnread(count: Int, personId: String?) = updateUnread(count, personId)

    /** Empties the list. */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /** One screen's rows: how its list makes, fills and tells apart its rows (picked in rowsOf, MultiTypeRows.kt). */
    interface Rows {
        fun viewType(adapter: MultiTypeAdapter, position: Int): Int = 0
        /** A plain row (RowHolder), unless the screen's rows make their own. */
        fun create(adapter: MultiTypeAdapter, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = RowHolder.of(parent)
        fun bind(adapter: MultiTypeAdapter, holder: RecyclerView.ViewHolder, position: Int)
    }

    private val rows: Rows by lazy { rowsOf(this) ?: throw IllegalStateException("MultiTypeAdapter kind $kind has no rows yet") }

    override fun getItemViewType(position: Int): Int = rows.viewType(this, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        rows.create(this, parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = rows.bind(this, holder, position)
}
