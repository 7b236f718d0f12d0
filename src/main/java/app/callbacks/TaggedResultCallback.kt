package app.callbacks

import android.util.Log
import callbacks.ResultCallback
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager

/**
 * Result of a request made for [target]. Kind 27: the master-table combo entries of the pick-up
 * screen (LeavingSchoolManager, /GenericoMobile/TablaMaestraDetalleListarComboMobile) fill its means of
 * transport list; the screen's progress dialog closes either way.
 */
class TaggedResultCallback(val target: Any?, val kind: Int) : ResultCallback {

    override fun onSuccess(result: Any?) {
        val screen = target as LeavingSchoolManager
        screen.medTransItems.clear()
        screen.medTransItems.addAll(result as List<Any>)
        screen.listMedTransAdapter.notifyDataSetChanged()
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
