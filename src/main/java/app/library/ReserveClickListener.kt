/*
 * Handles the two buttons of the library reservation screen: one starts Spanish (Peru) voice
 * dictation, the other sends the typed observation as a reservation to the school server. The
 * screen object passed in supplies everything: its view binding, loading dialog, device data,
 * controller, material id and result launcher. On the save path the loading dialog is shown first,
 * and the request runs on the IO scheduler. The mapped reply is then delivered on the main thread
 * to a ReserveObserver built with the screen's controller.
 */
package app.library

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import pe.telbevio.modules.http.header.MaterialObsHeader
import pe.telbevio.modules.library.student.LibraryReserve

import app.camera.LibraryReserveBinding

import app.controller.LibraryReserveController

import app.core3.ApiClient
import app.core3.UserPreferences

import app.sort.SystemData

import app.schedulers.WorkerSchedulers

import schedulers.SchedulerProvider

/**
 * One instance is bound per button, and kind selects the behaviour: 0 launches voice recognition,
 * and any other value saves the reservation.
 */
class ReserveClickListener(val reserve: LibraryReserve, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Reconocimiento de voz en español (Perú)
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                // The language tag asks the recognizer for Spanish as spoken in Peru. Up to 3
                // candidate transcriptions are requested in free-form mode.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)

                try {
                    // The transcription comes back through the callback that resultLauncher was
                    // registered with, not through this listener.
                    reserve.resultLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    // ActivityNotFoundException is raised when no activity on the device can
                    // handle the recognition intent, so a short toast is shown instead of
                    // crashing.
                    Toast.makeText(
                        reserve.applicationContext,
                        "Tú dispositivo no soporta el reconocimiento por voz",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                val binding: LibraryReserveBinding = reserve.b
                val observation = (binding.observation as EditText).text.toString().trim()

                // An observation made only of blanks is trimmed to empty and rejected here, before
                // the loading dialog or any request starts.
                if (observation.isEmpty()) {
                    val container = binding.root as ConstraintLayout
                    reserve.showErrorSnackbar(container, "Agregar una observación.")
                    return
                }

                val device: SystemData = reserve.systemData
                // The period field sent to the server is the device code and period joined by a
                // pipe, so code "C1" and period "2" give "C1|2". systemData must already be
                // filled, which ReserveTask kind 0 does.
                val period = (device.code as String) + "|" + device.period as String
                // The isShowing check avoids calling show on a dialog that is already visible.
                if (!reserve.loading.isShowing) reserve.loading.show()
                val controller: LibraryReserveController = reserve.controller
                val materialId = reserve.materialId
                val obs = (binding.observation as EditText).text.toString().trim()

                // Guarda la reserva con la observación en el servidor del colegio
                val context = controller.context as Context
                val preferences = UserPreferences(context)
                // The endpoint is built from the school base URL stored in UserPreferences plus a
                // fixed path.
                val url = "${preferences.getSchoolUrl()}/BibliotecaListado/Guardar_Reserva"
                val userCode: String = preferences.getUserCode()
                val idPerEnc: String = preferences.getIdPerEnc()
                val token: String = preferences.getToken()
                val header = MaterialObsHeader(materialId, obs, userCode, period, idPerEnc, token)
                // subscribeOn moves the request and the map step onto the IO scheduler. observeOn
                // delivers the result to ReserveObserver on the main thread, so it can touch
                // views.
                ApiClient.create(context).saveLibraryReserve(url, header)
                    .map(ReserveResponseFunctions.SAVE_RESERVE)
                    .subscribeOn(WorkerSchedulers.io)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(ReserveObserver(controller, 2))
            }
        }
    }

}
