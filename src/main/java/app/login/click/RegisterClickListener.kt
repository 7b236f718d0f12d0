/*
 * Submits the vehicle registration form, or acts as a back button for any kind other than 0.
 * Submission checks the school, the required text fields, the document type and both photo paths
 * in a fixed order, and shows only the first failure in a snackbar. If all checks pass, it shows
 * the progress dialog and reads both photo files into memory as FileUpload entries. It then builds
 * a VehicleRegistrationRequest aimed at the selected school's url1 and queues it on the shared
 * CallbackHandler. Both success and error replies go to one DispatchCallback chain that wraps the
 * activity.
 */
package app.login.click

import android.util.Log
import android.view.View
import app.network.callbacks.ByteResponseCallback
import app.network.callbacks.VehicleRegistrationRequest
import app.core3.CallbackHandler
import app.calendar3.DispatchCallback
import network.TimedRetryPolicy
import pe.telbevio.profile.mobility.login.RegisterMobility
import app.ui4.CommonUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class RegisterClickListener(
    private val activity: RegisterMobility,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val binding = activity.binding
                var message = ""
                // The second test is true when url1 is null or empty, so a school without a base
                // URL counts as not selected; this also keeps the URL built below from starting
                // with null.
                if (activity.selectedSchool == null || activity.selectedSchool?.url1?.isEmpty() != false) {
                    message = "No ha seleccionado un colegio."
                } else if (binding.plateInput.text.toString().trim().isEmpty()) {
                    message = "No ha introducido el valor del campo PLACA."
                } else if (binding.brandInput.text.toString().trim().isEmpty()) {
                    message = "No ha introducido el valor del campo MARCA."
                } else if (binding.modelInput.text.toString().trim().isEmpty()) {
                    message = "No ha introducido el valor del campo MODELO."
                } else if (binding.colorInput.text.toString().trim().isEmpty()) {
                    message = "No ha introducido el valor del campo COLOR."
                } else if (binding.responsibleNameInput.text.toString().trim().isEmpty()) {
                    message = "No ha introducido el valor del campo NOMBRE DEL RESPONSABLE."
                } else if (binding.paternalSurnameInput.text.toString().trim().isEmpty()) {
                    message = "No ha introducido el valor del campo APELLIDO PATERNO DEL RESPONSABLE."
                } else if (binding.maternalSurnameInput.text.toString().trim().isEmpty()) {
                    message = "No ha introducido el valor del campo APELLIDO MATERNO DEL RESPONSABLE."
                } else if (activity.selectedType.let { it == null || it.idTipDocIde.isEmpty() }) {
                    message = "No ha seleccionado el TIPO DE DOCUMENTO."
                } else if (binding.documentNumberInput.text.toString().trim().isEmpty()) {
                    message = "No ha introducido el valor del campo N° DOCUMENTO."
                } else if (binding.mobile1Input.text.toString().trim().isEmpty()) {
                    message = "No ha introducido el valor del campo MÓVIL 1."
                } else if (CommonUtils.trimmedLength(activity.draftDocument) == 0) {
                    message = "Te falta seleccionar una fotografia de tu movilidad."
                } else if (CommonUtils.trimmedLength(activity.draftPhone) == 0) {
                    message = "Te falta seleccionar una fotografia del conductor."
                }

                if (message.isNotEmpty()) {
                    activity.showErrorSnackbar(binding.root, message)
                    return
                }

                // The dialog is shown only when not already visible, so a repeated tap does not
                // show it twice.
                if (!activity.progressDialog.isShowing) {
                    activity.progressDialog.show()
                }

                val uploads = ArrayList<FileUpload>()
                val vehicleFile = File(activity.draftDocument)
                // The buffer is sized from the file length. A missing file has length 0 and makes
                // FileInputStream throw, so the request is not sent and the user is asked to
                // choose the photo again.
                val vehicleBytes = ByteArray(vehicleFile.length().toInt())
                try {
                    val stream = FileInputStream(vehicleFile)
                    stream.read(vehicleBytes)
                    stream.close()
                    // The entry's file name comes from draftEmail, not from the file path.
                    uploads.add(FileUpload(activity.draftEmail, vehicleBytes))
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    // The dialog is dismissed on every early return, so it does not stay up after
                    // a failed read.
                    activity.progressDialog.dismiss()
                    activity.showErrorSnackbar(binding.root, "Te falta seleccionar una fotografia de tu movilidad.")
                    return
                }

                val driverFile = File(activity.draftPhone)
                val driverBytes = ByteArray(driverFile.length().toInt())
                try {
                    val stream = FileInputStream(driverFile)
                    stream.read(driverBytes)
                    stream.close()
                    // The driver photo's entry takes its file name from draftPassword.
                    uploads.add(FileUpload(activity.draftPassword, driverBytes))
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    activity.progressDialog.dismiss()
                    activity.showErrorSnackbar(binding.root, "Te falta seleccionar una fotografia del conductor.")
                    return
                }

                // fails early when the controller has not been set up
                activity.controller

                val context = activity.applicationContext
                val baseUrl = activity.selectedSchool?.url1
                // Two wrappers are stacked: the outer one, with kind 1, wraps an inner one, with
                // kind 2, that holds the activity. The same outer listener receives both the
                // success reply and the error reply.
                val innerListener = DispatchCallback(activity, 2)
                val responseListener = DispatchCallback(innerListener, 1)
                // The URL is built from url1 as it stood when checked above; a url1 of X yields
                // X/Movilidad/Registrar_Movilidad.
                val url = baseUrl + "/Movilidad/Registrar_Movilidad"
                Log.d("url", url)
                // Field values are sent as typed and untrimmed; the trim above only decides
                // whether a field is blank. The document type is sent as its idTipDocIde.
                val request = VehicleRegistrationRequest(
                    url,
                    ByteResponseCallback(responseListener),
                    ByteResponseCallback(responseListener),
                    binding.plateInput.text.toString(),
                    binding.brandInput.text.toString(),
                    binding.modelInput.text.toString(),
                    binding.colorInput.text.toString(),
                    binding.responsibleNameInput.text.toString(),
                    binding.paternalSurnameInput.text.toString(),
                    binding.maternalSurnameInput.text.toString(),
                    activity.selectedType?.idTipDocIde,
                    binding.documentNumberInput.text.toString(),
                    binding.mobile1Input.text.toString(),
                    binding.mobile2Input.text.toString(),
                    binding.emailInput.text.toString(),
                    uploads
                )
                // The policy is set before the request is queued, so it governs every attempt.
                request.retryPolicy = TimedRetryPolicy(0.0f, 3600000, 3)
                CallbackHandler.getInstance(context).addRequest(request)
            }
            else -> {
                // Any other kind leaves the screen through the activity's back dispatcher, which
                // runs whatever back callbacks are registered.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
