package app.adapters

import android.widget.RelativeLayout
import app.core3.showSnackbar
import app.network.callbacks.ApiRequests
import callbacks.ResultCallback
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual

/**
 * The answer to sending the manual attendance (ApiRequests.registerImportAttendance). Mode 2: the register
 * screen stops its list shimmer, tells the result and, when saved, loads the section's attendance again so the
 * rows show what the server now holds.
 */
class RegisterObservationCallback(
    private val manual: RegisterAssistanceManual,
    private val mode: Int
) : ResultCallback {

    override fun onSuccess(payload: Any?) {
        when (mode) {
            2 -> with(manual) {
                val recycler = binding.recycler
                if (recycler.isShimmerShowing) recycler.hideShimmer()
                showSnackbar(binding.root as RelativeLayout, "Asistencia registrada correctamente.")
                loadAttendance(sectionId, selectedDate)
            }
            else -> throw IllegalStateException("RegisterObservationCallback mode $mode does not handle onSuccess")
        }
    }

    override fun onError(message: String?) {
        with(manual) {
            val recycler = binding.recycler
            if (recycler.isShimmerShowing) recycler.hideShimmer()
            showSnackbar(binding.root as RelativeLayout,
                if (message.isNullOrBlank()) "No se puede conectar con el servidor. Inténtelo de nuevo mas tarde." else message)
        }
    }

    override fun onUnauthorized() {
        ApiRequests.logout(manual)
    }
}
