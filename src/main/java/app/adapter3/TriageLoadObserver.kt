/*
 * Updates a triage-loading screen with the results of two requests. Mode 0 delivers the list of
 * type options, and any other mode delivers the outcome of a save. Both paths first dismiss the
 * progress dialog if it is showing. On error, both show a snackbar with the exception message, or
 * a fixed connection message when that message is blank.
 */
package app.adapter3

import android.app.Activity
import app.academic.ComboOption
import observers.BaseObserver
import pe.telbevio.modules.medicine.triaje.adm.TriageLoadQrInfo

class TriageLoadObserver(private val activity: TriageLoadQrInfo, private val mode: Int) :
    BaseObserver() {
    override fun onStart() {
    }

    override fun onComplete() {
    }

    override fun onNext(obj: Any?) {
        when (mode) {
            0 -> {
                val types = obj as ArrayList<ComboOption>
                activity.progress.also { if (it.isShowing) it.dismiss() }
                activity.types.clear()
                activity.types.addAll(types)
                activity.typeAdapter.notifyDataSetChanged()

                // The default selection is index 0 unless an option has the value _MODERADO. For
                // example, values [_LEVE, _MODERADO] select index 1. Only the first match is used.
                var index = 0
                for (i in types.indices) {
                    if (types[i].value == "_MODERADO") {
                        index = i
                        break
                    }
                }

                activity.binding.spinner.setSelection(index)
            }
            else -> {
                obj as Boolean
                activity.progress.also { if (it.isShowing) it.dismiss() }

                // Returns the activity's own incoming intent with RESULT_OK, so the caller gets
                // back the extras it sent.
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
        }
    }

    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                activity.progress.also { if (it.isShowing) it.dismiss() }
                if ((e?.message ?: "").trim().isNotEmpty()) {
                    activity.showErrorSnackbar(activity.binding.root, e?.message)
                } else activity.showErrorSnackbar(
                    activity.binding.root,
                    "No se puede conectar con el servidor."
                )
            }
            else -> {
                activity.progress.also { if (it.isShowing) it.dismiss() }
                if ((e?.message ?: "").trim().isNotEmpty()) {
                    activity.showErrorSnackbar(activity.binding.root, e?.message)
                } else activity.showErrorSnackbar(
                    activity.binding.root,
                    "No se puede conectar con el servidor."
                )
            }
        }
    }
}
