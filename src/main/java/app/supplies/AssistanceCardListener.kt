package app.supplies

import android.view.View
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

/** A supply row of the supplies list: its card and the amount delivered now. */
class AssistanceCardListener(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {
    /** The row's views. */
    class Binding(@JvmField val root: CardView, @JvmField val value: EditText)

    constructor(root: View, value: EditText) : this(Binding(root as CardView, value))
}
