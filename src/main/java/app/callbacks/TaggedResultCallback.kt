package app.callbacks

import android.util.Log
import app.api.dto.AttributeRecord
import callbacks.ResultCallback
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager

/**
 * Result of a request made for [target]. Kind 27: the master-table combo entries of the pick-up
 * screen (LeavingSchoolManager, /GenericoMobile/TablaMaestraDetalleListarComboMobile) fill its means of
 * transport list, closed by "Otro" (the means the family types); the saved means (IdMedTra) is selected,
 * and a means typed under "Otro" (MedTra) is shown again in its field. The screen's progress dialog closes either way.
 */
class TaggedResultCallback(val target: Any?, val kind: Int) : ResultCallback {

    override fun onSuccess(result: Any?) {
        val screen = target as LeavingSchoolManager
        screen.medTransItems.clear()
        screen.medTransItems.addAll(result as List<Any>)
        screen.medTransItems.add(AttributeRecord("0", "Otro"))
        screen.listMedTransAdapter.notifyDataSetChanged()
        val saved = screen.medTransItems.indexOfFirst { (it as AttributeRecord).idTabMaeDet == screen.student?.idMedTra }
        // Only a student who leaves alone (_SOLO) has a saved means; other modes keep IdMedTra "0".
        if (saved >= 0 && screen.student?.mod == "_SOLO") {
            screen.binding.medTransSpinner.setSelection(saved, true)
            // Only a means typed under "Otro" (IdMedTra "0") goes back into its text field.
            if (screen.student?.idMedTra == "0") screen.binding.textMedTrans.text = screen.student?.medTra
        }
        if (screen.progress.isShowing) {
            screen.progress.dismiss()
        }
    }

    override fun onError(message: String?) {
        val screen = target as LeavingSchoolManager
        if (screen.progress.isShowing) {
            screen.progress.dismiss()
        }
        Log.e("LeavingSchool", "kind $kind: $message")
    }
}
