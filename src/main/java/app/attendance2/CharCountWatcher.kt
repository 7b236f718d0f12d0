/*
 * Handles each text change in one comment field: it shows how many characters are left, stores the
 * text on the comment, and reports that comment.
 */
package app.attendance2

import android.widget.TextView
import app.callbacks3.CallbackDispatcher
import comment.CommentTutItem

class CharCountWatcher(val holder: EditCommentViewHolder, val maxLength: Int, val comment: CommentTutItem,
                       val callback: CallbackDispatcher) : (String) -> Unit {

    override fun invoke(s: String) {
        (holder.binding.counter as TextView).text = (maxLength - s.length).toString()
        comment.com = s
        callback.onResult(comment, "")
    }
}
