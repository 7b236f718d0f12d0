package app.cleaning

import android.widget.EditText
import android.widget.Toast
import app.network.callbacks.ApiRequests

/**
 * The answer of the cleaning record CleaningFragment sends (kind 2, through BooleanParser): the progress goes; a
 * kept record is confirmed and its observation cleared, a refusal or failure is shown, a rejected session logs out.
 */
class ShowHandler(@JvmField val fragment: CleaningFragment, kind: Int) : TaskCallback(fragment, kind) {

    private fun done() {
        if (fragment.progressDialog?.isShowing == true) fragment.progressDialog.dismiss()
    }

    override fun onSuccess(result: Any?) {
        done()
        Toast.makeText(fragment.requireContext(), "Registro exitoso", Toast.LENGTH_LONG).show()
        (fragment.binding?.observationText as? EditText)?.setText("")
    }

    override fun onError(message: String?) {
        done()
        Toast.makeText(fragment.requireContext(), message ?: "No se pudo registrar.", Toast.LENGTH_LONG).show()
    }

    override fun onUnauthorized() {
        done()
        ApiRequests.logout(fragment.activity)
    }
}
