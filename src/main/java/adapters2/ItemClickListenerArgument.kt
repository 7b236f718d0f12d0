package adapters2

import android.view.View
import app.handlers.CallbackHandler
import listeners.FileChangeListener

/**
 * Click on a row of [FileListAdapter]: hands the row's file to the list's listener. [kind] is the
 * list: 0 the files picked for a new expediente (the tap removes the file: "_DELETE"), 8 an
 * expediente's uploaded files (the screen opens or removes it), 9 the files of an expediente's
 * flow (the screen downloads it). A list without a listener ignores the tap.
 */
class ItemClickListenerArgument(private val item: Any?, private val listener: Any?, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (listener == null) return
        when (kind) {
            0 -> (listener as FileChangeListener).onResult(item, "_DELETE")
            8 -> (listener as FileChangeListener).onResult(item, null)
            else -> (listener as CallbackHandler).onFileSelected(item)
        }
    }
}
