/*
 * Gathers the supplies screen's views into one object. The static bind looks up each child of an
 * inflated layout by id and passes them, with the root, to the constructor.
 */
package app.binding

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.supplies.SupplyListView
import pe.telbevio.R

/** The views of the supplies screen (fragment_supplies). */
class ChatItemBinding(
    @JvmField val root: View,
    @JvmField val suppliesList: SupplyListView,
    @JvmField val cardAction: CardView,
    @JvmField val cardFilter: CardView,
    @JvmField val studentName: TextView,
    @JvmField val searchInput: EditText,
    @JvmField val toggleSwitch: CompoundButton,
    @JvmField val icon: ImageView,
    @JvmField val deliveredBy: EditText
) {
    companion object {
        @JvmStatic
        fun bind(view: View): ChatItemBinding {
            val list = view.findViewById<SupplyListView>(R.id.supplies_list)
            // The list gets supplies_empty as its emptyView inside bind, so every binding comes
            // back with that link already made.
            list.emptyView = view.findViewById(R.id.supplies_empty)
            // The parameters are non-null Kotlin types, so an id missing from the layout fails
            // here with a NullPointerException rather than later.
            return ChatItemBinding(
                view, list, view.findViewById(R.id.card_action), view.findViewById(R.id.card_filter),
                view.findViewById(R.id.student_name), view.findViewById(R.id.search_input),
                view.findViewById(R.id.toggle_switch), view.findViewById(R.id.icon), view.findViewById(R.id.delivered_by)
            )
        }
    }
}
