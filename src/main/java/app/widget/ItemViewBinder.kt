package app.widget

import android.view.View
import android.widget.TextView

/** Shows a widget item in its row view. */
open class ItemViewBinder {
    open fun bind(item: WidgetItem?, view: View?, animate: Boolean) {
        if (view is TextView) view.text = item?.text ?: ""
    }
}
