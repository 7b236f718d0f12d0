package adapters3

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

/** Row of a file in a folder tree of documents: [binding] holds its check box. */
class TokenCallback(@JvmField val binding: Binding) : RecyclerView.ViewHolder(binding.root) {
    class Binding(@JvmField val root: View, @JvmField val fileCheck: CheckBox)
}
