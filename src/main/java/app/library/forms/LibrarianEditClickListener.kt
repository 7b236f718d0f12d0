/*
 * Handles taps for LibrarianEdit, and the d given at construction picks the action: launch the
 * book QR scanner, start Spanish speech recognition, open one of two date pickers, or validate and
 * submit the loan. Results of the launches come back through launchers held by LibrarianEdit.
 * Submission reads the materials and the two date strings kept on LibrarianEdit, builds a
 * MaterialLoanHeader with values from UserPreferences, and posts it through ApiClient.
 */
package app.library.forms

import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import app.core3.ApiClient
import app.core3.UserPreferences
import app.helper.AppHelper
import pe.telbevio.modules.http.header.MaterialLoanHeader
import pe.telbevio.modules.library.librarian.LibrarianEdit
import pe.telbevio.modules.library.librarian.LibrarianLoadQRBook
import java.util.Calendar

/**
 * d is fixed per instance. Values 0 to 3 select single actions, and any other value, negative
 * included, selects submission.
 */
class LibrarianEditClickListener(val e: LibrarianEdit, val d: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(d){
            0->{
                val intent = Intent(e.binding.containerView.context, LibrarianLoadQRBook::class.java)
                e.thirdResultLauncher.launch(intent)
            }
            1->{
                val speech = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
                speech.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
                speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                try {
                    // launch throws ActivityNotFoundException when no app handles speech
                    // recognition; in that case a short toast tells the user the device lacks it,
                    // and nothing else happens.
                    e.firstResultLauncher.launch(speech)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(e.binding.containerView.context,
                        "Tú dispositivo no soporta el reconocimiento por voz",
                        Toast.LENGTH_SHORT).show()
                }
            }
            2->{
                val calendar: Calendar = Calendar.getInstance()
                // Opens on today's date; Calendar.MONTH is zero-based, as DatePickerDialog
                // expects.
                val datePickerDialog = DatePickerDialog(
                    e,
                    // theme resolved from an attribute for the date picker dialog
                    AppHelper.resolveAttrResourceId(e, pe.telbevio.R.attr.custom_dialog),
                    LibrarianDateSetListener(e,1),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.show()
            }
            3->{
                val calendar: Calendar = Calendar.getInstance()
                // Differs from case 2 only in the flag passed to LibrarianDateSetListener.
                val datePickerDialog = DatePickerDialog(
                    e,
                    AppHelper.resolveAttrResourceId(e, pe.telbevio.R.attr.custom_dialog),
                    LibrarianDateSetListener(e,0),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.show()
            }
            else ->{
                e.apply {
                    // Checks run in order and only the first failure is shown: no material, then
                    // no loan date (grade), then no scheduled return date (code), then a loan date
                    // after the return date.
                    if(dataNew.isEmpty()){
                        e.showErrorSnackbar(binding.containerView,
                            "Falta seleccionar un material.")
                    }
                    else if(grade.isEmpty()){
                        e.showErrorSnackbar(binding.containerView,
                            "Falta seleccionar la fecha de préstamo.")
                    }
                    else if(code.isEmpty()){
                        e.showErrorSnackbar(binding.containerView,
                            "Falta seleccionar la fecha de devolución programada.")
                    }
                    else if(grade > code){
                        // Plain String comparison, character by character, so it matches calendar
                        // order only for fixed-width strings ordered from year down to day.
                        e.showErrorSnackbar(binding.containerView,
                            "La fecha de préstamo no puede ser mayor a la fecha de devolución.")
                    }
                    else{
                        if(!e.loading.isShowing) e.loading.show()

                        val aux2 = java.util.ArrayList<String>()
                        dataNew.forEach {
                            // Each element must be a TitleCode or the cast throws; a null code
                            // becomes an empty string.
                            aux2.add((it as app.dto.TitleCode).code ?: "")
                        }

                        // A null helper throws here, before any request is sent. Its two parts are
                        // joined with a pipe, e.g. "A" and "B" give "A|B".
                        val helperList = e.helper!!
                        val txt4 = "${helperList.first}|${helperList.second}"

                        val controller = e.controller
                        val idPer = e.idPer
                        // Throws ClassCastException if controller.secondary is not a Context.
                        val context = controller.secondary as android.content.Context
                        val preferences = UserPreferences(context)
                        val url = preferences.baseUrl + "/PrestamosReservas/Prestamo_Registrar"
                        val userCode = preferences.userCode
                        val idPerEnc = preferences.idPerEnc
                        val token = preferences.token
                        // A null info gives an empty idGra and idSec and a matPresCount of 0. The
                        // call below runs on the IO scheduler and passes through
                        // StreamFunctions.REGISTER_LOAN; its result is observed on the main thread
                        // by ControllerObserver with code 5.
                        val request = MaterialLoanHeader(
                            idPer = idPer,
                            idGra = e.info?.idGra ?: "",
                            idSec = e.info?.idSec ?: "",
                            matPresCount = e.info?.matPre ?: 0,
                            fecPres = grade,
                            fecProDev = code,
                            obsPre = binding.inputFieldSeven.text.toString(),
                            matPres = aux2,
                            codUsu = userCode,
                            maq = txt4,
                            idPerLog = idPerEnc,
                            tk = token
                        )
                        // Sends the loan to the server and hands the result to the controller
                        ApiClient.getService(context).registerLoan(url, request)
                            .concatMap(StreamFunctions.REGISTER_LOAN)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(ControllerObserver(controller, 5))
                    }
                }
            }
        }

    }
}
