/*
 * On click, runs the dialog action chosen by code: 0 dismisses, 1 submits _OK, 2 submits _ALL, 3
 * clears tileCardFive, others write ** there.
 */
package app.notes

import android.view.View

class NoteDialogClickListener(
    val dialog: NoteEntryDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> dialog.submit("_OK")
            2 -> dialog.submit("_ALL")
            3 -> (dialog.binding.tileCardFive as android.widget.TextView).setText("")
            else -> (dialog.binding.tileCardFive as android.widget.TextView).setText("**")
        }
    }
}
