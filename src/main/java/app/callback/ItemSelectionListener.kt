/*
 * Handles spinner selections on the QR events screen, with kind choosing which item it updates.
 * Kind 0 reads the parent item at the chosen position, shows its nom and rebuilds the QR code.
 * Once the screen's hasLoaded is true, it also saves that parent to the database through
 * MultiTask. Any other kind stores the selected child and rebuilds the QR code. Failures in either
 * path are caught and logged under the class tag.
 */
package app.callback

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import app.camera.MultiTask
import app.database.AppDatabaseHelper
import app.events.EventChild
import app.events.EventsParent
import pe.telbevio.modules.events.EventsViewQR

/**
 * Spinner listener for parent / child selection on the QR events screen.
 */
class ItemSelectionListener(val screen: EventsViewQR, val kind: Int) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?,  v: View?, position: Int, id: Long) {


        // Kind 0 is the parent spinner; every other value is handled as the child spinner.
        when (kind) {
            0 -> {
                try {
                    // If the lookup or cast throws, the exception is logged and the previous
                    // selection stays.
                    screen.resident = screen.adapterParents.items[position] as EventsParent?

                    (screen.binding.parentName as TextView).text = screen.resident?.nom.toString()
                    screen.buildQrCode()

                    // Until hasLoaded is true, a parent selection only updates the screen and is
                    // not written to the database.
                    if (screen.hasLoaded) {
                        // A new helper is built from the root view's context for each saved
                        // selection and closed right after saveParent.
                        val db = AppDatabaseHelper((screen.binding.view as RelativeLayout).context)
                        val multi = MultiTask(db.writableDatabase, db.readableDatabase)

                        // If the selected parent is null or lacks idPer or cod, an empty string is
                        // saved in that field.
                        multi.saveParent(
                            screen.pd.idPerEnc,
                            screen.resident?.idPer ?: "",
                            screen.resident?.cod ?: ""
                        )
                        db.close()
                    }

                } catch (e: Exception) {
                    Log.e("ItemSelectionListener", "Parent selection failed", e)
                }
            }

            else -> {
                try {
                    // A null item is stored as is, because the cast only fails for an object that
                    // is not an EventChild.
                    screen.student = screen.adapterChildren.items[position] as EventChild?
                    screen.buildQrCode()
                } catch (e: Exception) {
                    Log.e("ItemSelectionListener", "Child selection failed", e)
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Nothing to do when the selection is cleared.
    }

    private fun ignoreParentSelection(parent: AdapterView<*>) {
        // intentionally blank
    }

    private fun ignoreChildSelection(parent: AdapterView<*>) {
        // intentionally blank
    }
}
