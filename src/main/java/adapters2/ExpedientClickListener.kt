/*
 * Routes the clicks of the expediente edit screen to one of five actions, chosen by the kind given
 * at construction: loading children together with person and document types, starting speech
 * recognition, opening the file picker after any needed storage permission, going back, or
 * validating the form and sending it through the controller's saveExpediente. Every branch reads
 * or writes state owned by the PartsTableExpedientEdit screen, such as its binding views, progress
 * dialog, selected student cycle and procedure, and attached files. The network branch does its
 * request work on the io scheduler and hands the combined result to a PartsTableCallback on the
 * main thread.
 */
package adapters2

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.speech.RecognizerIntent
import android.util.Patterns
import android.view.View
import android.widget.Toast
import app.core3.ApiClient
import app.core3.UserPreferences
import pe.telbevio.modules.http.header.GradeHeader2
import pe.telbevio.modules.partsTable.PartsTableExpedientEdit
import io.reactivex.rxjava3.core.Observable
import schedulers.SchedulerProvider

/**
 * Wraps click actions for PartsTableExpedientEdit in [kind] 0 (load children), 1 (voice recognition), 2 (file picker), 3 (go back), 4 (submit expediente).
 */
class ExpedientClickListener(private val edit: PartsTableExpedientEdit, private val kind: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored, and any kind other than 0 to 3 falls to the submit branch, so a
     * listener built with 4, a larger value or a negative value submits the form.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Swaps the child picker for its loading indicator while the request runs.
                edit.b.childPicker.setVisibility(View.GONE)
                edit.b.childLoading.setVisibility(View.VISIBLE)
                // The check avoids calling show again while the dialog is already up, for example
                // after a second tap before the first load finishes.
                if (!edit.mProgress.isShowing()) {
                    edit.mProgress.show()
                }
                val controller = edit.controller
                // Grade stays an empty string when there is no procedure request or its gra is
                // null, so the header always gets a non-null value.
                var grade = ""
                val gra = edit.procedureRequest?.gra
                if (gra != null) {
                    grade = gra
                }
                val context = controller.context
                val preferences = UserPreferences(context)
                // The endpoint is the base url stored in preferences plus a fixed path.
                val url = preferences.getSchoolUrl() + "/MesaDePartes/MesaDePartes/Listar_Hijos"
                val header = GradeHeader2(
                    preferences.getSchoolYear(),
                    grade,
                    preferences.getIdPerEnc(),
                    preferences.getToken()
                )

                // The raw listChildren response is unwrapped by UNWRAP_CHILDREN, and concatMap
                // keeps the unwrapped items in their original order.
                val loadChildren = ApiClient.getNotificationService(
                    context
                )
                    .listChildren(url, header)
                    .concatMap(ResponseMapper.UNWRAP_CHILDREN)
                // zip emits only once each of the three sources has emitted, merging them with
                // COMBINE_FIRST; an error from any source ends the whole stream, and the callback
                // is built with mode 3.
                Observable.zip(
                    loadChildren, controller.loadPersonTypes(), controller.loadDocumentTypes(), ResponseMapper.COMBINE_FIRST
                )
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(PartsTableCallback(controller, 3))
            }

            1 -> {
                // Builds a free-form speech recognition request for Spanish as spoken in Peru that
                // asks for up to three candidate transcriptions.
                val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                speechRecognizerIntent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    "es-PE"
                )
                speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
                speechRecognizerIntent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                // launch throws ActivityNotFoundException when no installed app handles the speech
                // action, and the toast is shown instead of crashing.
                try {
                   edit.imagePickerLauncher.launch(speechRecognizerIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        edit.applicationContext,
                        "Tú dispositivo no soporta el reconocimiento por voz",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                // On Android 13 (API 33) and newer the picker opens without a runtime storage
                // check; older versions need WRITE_EXTERNAL_STORAGE granted first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    edit.openFilePicker()
                } else {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(
                            edit.b.getRoot().getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Read and write storage are asked for in one request, while only the
                        // write grant is checked above.
                        val permissions = arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        edit.permissionLauncher.launch(permissions)
                    } else {
                        edit.openFilePicker()
                    }
                }
            }

            // Goes through the back dispatcher so registered back callbacks run as for a system
            // back press.
            3 -> edit.onBackPressedDispatcher.onBackPressed()
            else -> {
                // Joins the device code and suffix with a pipe, for example code A1 and suffix 7
                // give A1|7.
                val codeDevice = edit.systemData?.code +"|"+ edit.systemData?.suffix
                // Only the comment is trimmed; the other fields keep any surrounding spaces.
                val targetAdapter = edit.b.comment.getText().toString().trim()
                val expediente = edit.b.documentNumber.getText().toString()
                val correo = edit.b.email.getText().toString()
                val phone = edit.b.phone.getText().toString()
                val description = edit.b.fullName.getText().toString()
                val emails = Patterns.EMAIL_ADDRESS
                // The form is checked only once a child with a non-empty idAluCicLec is selected;
                // checks run in order and stop at the first failure with one snackbar, so an empty
                // document number is reported even when the email is also invalid.
                if (!edit.studentCycle?.idAluCicLec.isNullOrEmpty()) {
                    if (expediente.isEmpty()) {
                        edit.showSnackbar(edit.b.getRoot(), "Debe ingresar un número de documento.")
                    } else if (description.isEmpty()) {
                        edit.showSnackbar(edit.b.getRoot(), "Debe ingresar el nombre.")
                    } else if (correo.isEmpty() || !emails.matcher(correo).matches()) {
                        edit.showSnackbar(edit.b.getRoot(), "Debe ingresar un correo válido.")
                    } else if (phone.isEmpty()) {
                        edit.showSnackbar(edit.b.getRoot(), "Debe ingresar un número de teléfono.")
                    }else if (edit.procedureRequest?.comObli == true && targetAdapter.isEmpty()) {
                        edit.showSnackbar(edit.b.getRoot(), "Debe ingresar un comentario.")
                    }else  if((edit.expedientDetail?.reqFiles ?: ArrayList()).size > edit.fileItems.size){
                        edit.showSnackbar(edit.b.getRoot(), "Debe subir todos los adjuntos requeridos.")
                    }else {
                        if (!edit.mProgress.isShowing()) {
                            edit.mProgress.show()
                        }
                        val controller = edit.controller
                        // Missing ids become empty strings, and a null defaultCode falls back to
                        // the same fixed code that the selection listener assigns.
                        val name = edit.procedureRequest?.idTra ?: ""
                        val cycleId = edit.studentCycle?.idAluCicLec ?: ""
                        val pendingTitle = edit.pendingTitle ?: ""
                        val partType = edit.defaultCode ?: "fL0VAJ1Zb4M000"
                        val petitionId = edit.studentProcedure?.idTabMaeDet ?: ""
                        // The arguments are positional, so the three empty-string literals and the
                        // order of the fields must match saveExpediente's parameter list exactly.
                        controller.saveExpediente(
                            "",
                            name,
                            cycleId,
                            description,
                            pendingTitle,
                            expediente,
                            correo,
                            phone,
                            targetAdapter,
                            partType,
                            petitionId,"","",
                            codeDevice,
                            edit.fileItems
                        )
                    }
                }else {
                    edit.showSnackbar(edit.b.getRoot(), "Debe seleccionar un hijo.")
                }
            }
        }
    }
}
