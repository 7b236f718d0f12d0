package app.adapter2

import android.view.View
import android.widget.TextView

/**
 * Sets the text of a row view that its binding keeps under a View-typed field (a workshop group's
 * schedule row, MixedItemAdapter mode 0: ListScreenBinding fills those fields with TextViews).
 */
internal fun View.setText(text: CharSequence?) {
    (this as TextView).text = text
}
