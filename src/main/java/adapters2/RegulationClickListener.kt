/*
 * Runs the button actions of PartsTablePendingRegulation, with mode choosing voice dictation, file
 * attachment or saving the case. Dictation and attachment only start work through the owner's
 * captureLauncher, permissionLauncher or openFilePicker, and their outcomes arrive in those
 * launchers' callbacks. Saving gathers the form fields, the first CaseData of the selected
 * expediente and the uploaded files, and passes them in one call to controller.saveExpediente.
 */
package adapters2

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.speech.RecognizerIntent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.model2.CaseData
import urls.UrlBuilder
import views.text
import pe.telbevio.modules.partsTable.PartsTablePendingRegulation

/**
 * Click handlers of [PartsTablePendingRegulation]; [mode] selects which one:
 * 0 = voice input, 1 = attach file, any other = save.
 */
class RegulationClickListener(val owner: PartsTablePendingRegulation, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                with(owner) {
                    val sttIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
                    // The intent asks for a free-form recognizer in the es-PE locale that returns
                    // up to three candidates.
                    sttIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
                    sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)

                    try {
                        captureLauncher.launch(sttIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            applicationContext,
                            "Tú dispositivo no soporta el reconocimiento por voz",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            1 -> {
                with(owner) {
                    // On API 33 (TIRAMISU) and above the picker opens without asking for storage
                    // permission, while below that WRITE_EXTERNAL_STORAGE is checked first.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        openFilePicker()
                    } else {
                        if (ContextCompat.checkSelfPermission(
                                b.containerView.context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Read and write are requested together only when write is missing,
                            // and if write is already granted the picker opens at once.
                            permissionLauncher.launch(arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ))
                        } else {
                            openFilePicker()
                        }
                    }
                }
            }
            else -> {
                with(owner) {
                    val filePathEln: String = UrlBuilder.join(systemData.baseUrl, "|", systemData.path)
                    val contactPhone = b.inputFieldThree.text.toString().trim()
                    val country = b.inputFieldEight.text.toString()
                    val city = b.inputFieldFour.text.toString()
                    val postalCode = b.inputFieldNine.text.toString()
                    val address = b.inputFieldSeven.text.toString()
                    // A missing expediente or datExp list becomes an empty list, which skips
                    // saving entirely and shows no progress dialog.
                    val clist: ArrayList<CaseData> = selectedExpediente?.datExp ?: arrayListOf()

                    Log.d("info", "star saving")
                    if (clist.isNotEmpty()) {
                        Log.d("info", "star saving 2")
                        // The progress dialog is shown only when it is not already showing.
                        mProgress.let { if (!it.isShowing) it.show() }
                        val data = clist[0]
                        // Only the first CaseData supplies the ids, and null ids, savedTitle and
                        // idTabMaeDet are sent as empty strings. Only upload entries whose data is
                        // non-null are converted and sent.
                        controller.saveExpediente(processId,
                            data.idTra ?: "",
                            data.idAluCicLec ?: "",
                            address, savedTitle ?: "", country, city,
                            postalCode, contactPhone, data.idSol ?: "",
                            partTypes?.idTabMaeDet ?: "", "R",
                            b.inputFieldOne.text.toString(),
                            filePathEln,
                            uploadFiles.filter { it.data != null }.map { it.toFileItem() })
                    }
                }
            }
        }
    }
}
