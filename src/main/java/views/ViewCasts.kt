@file:JvmName("ViewCasts")

package views

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/*
 * Typed access to the merged bindings' View fields. A merged binding (FormScreenBinding,
 * DashboardBinding2 ...) keeps each view in a slot typed View, because the same slot holds a text
 * field on one screen and a list on another; the screen's code uses the slot as the widget it is
 * on that screen. Each member below casts the view to that widget, so using a slot as a widget it
 * is not fails with ClassCastException.
 */

/** The text of a TextView or EditText slot. */
@set:JvmName("setTextSlot")
var View.text: CharSequence
    get() = (this as TextView).text
    set(value) {
        (this as TextView).text = value
    }

fun View.setText(text: CharSequence?) {
    (this as TextView).text = text
}

fun View.setText(text: CharSequence?, type: TextView.BufferType) {
    (this as TextView).setText(text, type)
}

/** The adapter of a spinner slot (a SpinnerAdapter) or of a list slot (a RecyclerView.Adapter). */
@set:JvmName("setAdapterSlot")
var View.adapter: Any?
    get() = if (this is RecyclerView) this.adapter else (this as AdapterView<*>).adapter
    set(value) = setAdapter(value)

fun View.setAdapter(adapter: Any?) {
    if (this is RecyclerView) {
        this.adapter = adapter as RecyclerView.Adapter<*>?
    } else {
        @Suppress("UNCHECKED_CAST")
        (this as AdapterView<SpinnerAdapter>).adapter = adapter as SpinnerAdapter?
    }
}

@set:JvmName("setLayoutManagerSlot")
var View.layoutManager: RecyclerView.LayoutManager?
    get() = (this as RecyclerView).layoutManager
    set(value) {
        (this as RecyclerView).layoutManager = value
    }

fun View.setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
    (this as RecyclerView).layoutManager = layoutManager
}

var View.onItemSelectedListener: AdapterView.OnItemSelectedListener?
    get() = (this as AdapterView<*>).onItemSelectedListener
    set(value) {
        (this as AdapterView<*>).onItemSelectedListener = value
    }

fun View.setSelection(position: Int) {
    (this as AdapterView<*>).setSelection(position)
}

/** The settings of a WebView slot. */
val View.settings: WebSettings
    get() = (this as WebView).settings

fun View.loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
    (this as WebView).loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
}
