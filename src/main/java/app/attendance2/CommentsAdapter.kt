/*
 * Shows one student's comments as editable cards, or a single placeholder card when there are
 * none. Each bound card gets its text, a numbered title, a length limit, a character counter and a
 * watcher. The watcher writes edits back into the comment object and reports them. The watcher is
 * kept in the field's tag so that a recycled card can drop it before rebinding.
 */
package app.attendance2

import android.text.InputFilter
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.calendar2.DelegateHolder
import app.callbacks3.CallbackDispatcher
import app.chat.listeners.MultiTextWatcher
import app.ui4.CommonUtils
import bindings.OwlHolder
import comment.StudentTutItem
import listeners.ItemClickListener
import pe.telbevio.modules.comment.tutProf.CommentStudentEdit

class CommentsAdapter(val studentData: StudentTutItem, val maxLength: Int, val activity: CommentStudentEdit,
                      val listener: DelegateHolder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Without comments a single placeholder row is shown
    override fun getItemCount(): Int = studentData.comments.size.coerceAtLeast( 1)

    // 1: editable comment, 0: placeholder
    override fun getItemViewType(position: Int): Int  = if (studentData.comments.isNotEmpty()) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddCommentViewHolder -> {
                // The placeholder only sets a fixed string resource on its text view.
                holder.binding.textView.setText(2131951751)
            }
            is EditCommentViewHolder -> {
                val comment = studentData.comments[position]
                val callback = CallbackDispatcher(this, 5)
                val binding = holder.binding
                (binding.title as TextView).text = "Comentario ${comment.numCom ?: 0}"
                val content = comment.com ?: ""
                val editText = binding.editText as EditText
                (editText.tag as? MultiTextWatcher)?.let { editText.removeTextChangedListener(it) }
                editText.setText(content)

                (binding.counter as TextView).text = (maxLength - editText.text.toString().length).toString()
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                // The new watcher is bound to this position's comment object, so typing changes
                // studentData directly.
                val listener = MultiTextWatcher(CharCountWatcher(holder, maxLength, comment, callback), 3)
                editText.addTextChangedListener(listener)
                // Storing the watcher in the tag is what lets the next bind of this card find and
                // remove it.
                editText.tag = listener
                editText.setOnTouchListener(TouchListener(0))
                (binding.card as CardView).setOnClickListener(ItemClickListener(14, holder, activity))
            }
        }
    }

    /**
     * viewType comes from getItemViewType, so only 0 and 1 occur, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = CommonUtils.inflateCard(parent, parent)
                val holder = AddCommentViewHolder(binding.cardView)
                holder.binding = binding
                return holder
            }
            1 -> {
                // The layout is inflated with attachToRoot false because RecyclerView adds the
                // view itself.
                val view = android.view.LayoutInflater.from(parent.context).inflate(2131558614, parent, false)
                // id holds the resource being looked up, so when a child is missing the exception
                // below names the first one not found.
                var id = 2131361990
                val card = ViewBindings.findChildViewById<CardView>(view, id)
                if (card != null) {
                    id = 2131362306
                    val editText = ViewBindings.findChildViewById<EditText>(view, id)
                    if (editText != null) {
                        id = 2131362361
                        val counter = ViewBindings.findChildViewById<TextView>(view, id)
                        if (counter != null) {
                            id = 2131363981
                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                            if (title != null) {
                                val root = view as CardView
                                val binding = OwlHolder(root, card, editText, counter, title, 13)
                                val holder = EditCommentViewHolder(root)
                                holder.binding = binding
                                return holder
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
        }
    }

}
