/*
 * Handles every click on the permission-add screen, choosing its behaviour from the integer action
 * fixed at construction. Action 0 checks the dates and times that the permission type needs,
 * builds a multipart request and posts the save. Action 2 posts a delete, and both hand their
 * results to a RequestObserver through numbered wrappers. Action 1 opens the file picker, asking
 * for storage permissions first on older Android versions, and action 3 starts speech recognition.
 * Actions 4 and 5 open date dialogs, 6 opens a custom time picker and any other value opens a
 * standard one; their setters write the chosen values back into the activity fields that action 0
 * later reads.
 */
package app.assistance.justify

import android.Manifest
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.speech.RecognizerIntent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.callback2.NoOpErrorHandler
import app.callback2.TaggedCallback
import app.assistance.justify.RequestObserver
import app.core3.ApiClient
import app.core3.CustomTimePickerDialog
import app.core3.UserPreferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.dispatch5.ActionRouter
import consumers.ResultConsumer
import app.helper.AppHelper
import app.model2.LocalFile
import app.network.callbacks.ResponseMapper3
import app.rx.CallbackObserver
import schedulers.SchedulerProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity
import pe.telbevio.modules.http.header.PermissionDeleteHeader2
import java.util.Calendar
import java.util.Locale

/**
 * The action never changes for an instance and picks the onClick branch; values 0 to 6 have their
 * own branches, and any other value, negatives included, falls to the issue-time picker.
 */
class PermissionAddClickListener(
    private val activity: PermissionAddActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // ===== save action =====
                if (!activity.loading.isShowing) {
                    // The loading dialog is shown before validation, so any failed check has to
                    // dismiss it again, as the early return below does.
                    activity.loading.show()
                }
                // Device name and id are joined with a pipe, so "Pixel" and "abc123" become
                // "Pixel|abc123", and sent as the machine part; the delete branch builds the same
                // string.
                val entryContent = "${activity.systemData.deviceName}|${activity.systemData.deviceId}"
                // Every date and time field starts empty and stays empty when the permission type
                // does not need it, but it is still sent as an empty part.
                var shouldSubmit = false
                var fechaInicio = ""
                var fechaFin = ""
                var horaInicio = ""
                var horaFin = ""
                // A null mainHelper or type becomes "", which falls to the else branch and submits
                // with all four date and time fields empty.
                when(
                    activity.mainHelper?.tipPerAsi
                    ?: ""
                ) {
                    "_HORA" -> {
                        // Each branch first assumes it can submit, and every missing value turns
                        // that off and requests its own snackbar, so up to three messages can be
                        // requested in a row here.
                        shouldSubmit = true
                        activity.fromDate?.let {
                            fechaInicio = AppHelper.formatDate("dd/MM/yyyy",it.time,Locale.US)
                        } ?: run {
                            shouldSubmit = false
                            activity.showErrorSnackbar(activity.binding.containerView as RelativeLayout,"Te falta seleccionar la fecha de inicio.")
                        }
                        activity.dueDate?.let {
                            // dueDate is sent as the start time in 24-hour form, so 2:07 PM
                            // becomes "14:07", unlike the "hh:mm a" label
                            // PermissionTimeSetListener shows.
                            horaInicio = AppHelper.formatDate("HH:mm",it.time,Locale.US)
                        } ?: run {
                            shouldSubmit = false
                            activity.showErrorSnackbar(activity.binding.containerView as RelativeLayout,"Te falta seleccionar la hora de inicio.")
                        }
                        activity.issueDate?.let {
                            // issueDate supplies the end time, written by
                            // PermissionTimeSetListener's non-zero action.
                            horaFin = AppHelper.formatDate("HH:mm",it.time,Locale.US)
                        } ?: run {
                            shouldSubmit = false
                            activity.showErrorSnackbar(activity.binding.containerView as RelativeLayout,"Te falta seleccionar la hora de Fin.")
                        }
                    }
                    "_DIAS" -> {
                        // This type needs a start and an end date; both times stay empty.
                        shouldSubmit = true
                        activity.fromDate?.let {
                            fechaInicio = AppHelper.formatDate("dd/MM/yyyy",it.time,Locale.US)
                        } ?: run {
                            shouldSubmit = false
                            activity.showErrorSnackbar(activity.binding.containerView as RelativeLayout,"Te falta seleccionar la fecha de inicio.")
                        }
                        activity.toDate?.let {
                            fechaFin = AppHelper.formatDate("dd/MM/yyyy",it.time,Locale.US)
                        } ?: run {
                            shouldSubmit = false
                            activity.showErrorSnackbar(activity.binding.containerView as RelativeLayout,"Te falta seleccionar la fecha de Fin.")
                        }
                    }
                    "_DIA" -> {
                        // This type needs only the start date; the end date and both times stay
                        // empty.
                        shouldSubmit = true
                        activity.fromDate?.let {
                            fechaInicio = AppHelper.formatDate("dd/MM/yyyy",it.time,Locale.US)
                        } ?: run {
                            shouldSubmit = false
                            activity.showErrorSnackbar(activity.binding.containerView as RelativeLayout,"Te falta seleccionar la fecha de inicio.")
                        }
                    }
                    else -> shouldSubmit = true
                }
                if (!shouldSubmit) {
                    // Nothing is sent: the loading dialog goes, so the form can be completed.
                    if (activity.loading.isShowing) activity.loading.dismiss()
                    return
                }
                val aluasaid: String = activity.asiId.ifEmpty { "" }
                val aluid = activity.aluId
                // Null ids fall back to "" so that every text part below can still be built.
                val alucicid = activity.aluCicLecId ?: ""
                val siaid = activity.mainHelper?.stId ?: ""
                val hidden = activity.motiveAssistance?.getIdAsiMot() ?: ""
                val textQuickPermissionRef: String = activity.reference
                val carditoA5 =
                    activity.binding.inputFieldSeven.text
                        .toString()
                // Only entries whose isNew() is true are uploaded; each entry is cast to
                // LocalFile, so any other element type throws ClassCastException.
                val mutableListOf = mutableListOf<LocalFile>()
                activity.dataFileUpload.forEach {
                    if ((it as LocalFile).isNew()) {
                        mutableListOf.add(it)
                    }
                }
                // The same observer receives both results through the wrappers built below, tagged
                // 26 and 25.
                val observerCallback = RequestObserver(activity,1)
                // tools.secondary must be a Context, or the cast throws ClassCastException.
                val context = activity.tools.secondary as Context
                val prefs = UserPreferences(context)
                // The endpoint is the school URL from preferences plus a fixed path; the same
                // preferences also supply the school year, user code, IdPerEnc and token parts.
                val saveUrl = "${prefs.getSchoolUrl()}/AsistenciaAvanzada/Guardar_Permiso"
                // Each field becomes a text/plain part, in the order savePermission takes them
                // below.
                val asiIdBody = RequestBody.create("text/plain".toMediaTypeOrNull(), aluasaid)
                val aluIdBody = RequestBody.create("text/plain".toMediaTypeOrNull(), aluid)
                val schoolYearBody = RequestBody.create("text/plain".toMediaTypeOrNull(), prefs.getIdSchoolYear())
                val aluCicBody = RequestBody.create("text/plain".toMediaTypeOrNull(), alucicid)
                val stIdBody = RequestBody.create("text/plain".toMediaTypeOrNull(), siaid)
                val fecIniBody = RequestBody.create("text/plain".toMediaTypeOrNull(), fechaInicio)
                val fecFinBody = RequestBody.create("text/plain".toMediaTypeOrNull(), fechaFin)
                val horIniBody = RequestBody.create("text/plain".toMediaTypeOrNull(), horaInicio)
                val horFinBody = RequestBody.create("text/plain".toMediaTypeOrNull(), horaFin)
                val motiveBody = RequestBody.create("text/plain".toMediaTypeOrNull(), hidden)
                val tipBody = RequestBody.create("text/plain".toMediaTypeOrNull(), textQuickPermissionRef)
                val commentBody = RequestBody.create("text/plain".toMediaTypeOrNull(), carditoA5)
                val machineBody = RequestBody.create("text/plain".toMediaTypeOrNull(), entryContent)
                val userCodeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), prefs.getUserCode())
                val idPerEncBody = RequestBody.create("text/plain".toMediaTypeOrNull(), prefs.getIdPerEnc())
                val tokenBody = RequestBody.create("text/plain".toMediaTypeOrNull(), prefs.getToken())
                // Only files that carry content are attached
                val fileParts = ArrayList<MultipartBody.Part>()
                for (file in mutableListOf) {
                    if (file.getData() != null) {
                        fileParts.add(
                            MultipartBody.Part.createFormData(
                                "File",
                                file.getNomArc().toString(),
                                RequestBody.create("*/*".toMediaTypeOrNull(), file.getData()!!)
                            )
                        )
                    }
                }
                // Each response goes through ResponseMapper3.approveThrowingChecked before the
                // observer; the call runs on the io scheduler and results are delivered on
                // SchedulerProvider.ui().
                val observable = ApiClient.getAuthService(context)
                    .savePermission(
                        saveUrl, fileParts, asiIdBody, aluIdBody, schoolYearBody, aluCicBody, stIdBody,
                        fecIniBody, fecFinBody, horIniBody, horFinBody, tipBody, motiveBody, commentBody,
                        machineBody, userCodeBody, idPerEncBody, tokenBody
                    )
                    .concatMap(ResponseMapper3.approveThrowingChecked)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(SchedulerProvider.ui())
                val observer = CallbackObserver(
                    ResultConsumer(observerCallback,26),
                    ActionRouter(observerCallback,25))
                observable.subscribe(observer)
                CompositeDisposable().add(observer)
            }
            1 -> {
                // From Android 13 (API 33) the picker opens at once and no storage permission is
                // requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.openFilePicker()
                } else {
                    val requiredPermissions = arrayOf<String>(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    // Only the write permission is checked, but both are requested if it is
                    // missing.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity.binding.containerView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The picker is not opened on this path; the launcher only receives the
                        // two permission names.
                        activity.captureLauncher.launch(requiredPermissions)
                    } else {
                        activity.openFilePicker()
                    }
                }
            }
            2 -> {
                if (!activity.loading.isShowing) {
                    activity.loading.show()
                }
                val systemData = activity.systemData
                val joinedSystem = "${systemData.deviceName}|${systemData.deviceId}"
                // The delete reports to a RequestObserver built the same way as the one for the
                // save.
                val observerCallback = RequestObserver(activity,1)
                // aluId (the permission's IdAsiPer) is what identifies the permission to delete.
                val assistanceId = activity.aluId
                val prefs = UserPreferences(activity.tools.secondary as Context)
                // The request carries the id together with the school year, machine string, user
                // code, IdPerEnc and token taken from preferences.
                val request = PermissionDeleteHeader2(assistanceId,
                    prefs.getIdSchoolYear(), joinedSystem,
                    prefs.getUserCode(), prefs.getIdPerEnc(), prefs.getToken())
                // The URL is the school URL plus "/AsistenciaAvanzada/Del_Permiso", and responses
                // go through approveRequestChecked rather than the save's approveThrowingChecked.
                val observable = ApiClient.getAuthService(activity.tools.secondary as Context)
                    .deletePermission(
                        StringBuilder().append(prefs.getSchoolUrl()).append("/AsistenciaAvanzada/Del_Permiso").toString(),request)
                    .concatMap(ResponseMapper3.approveRequestChecked)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(SchedulerProvider.ui())
                // A failed delete reaches the same RequestObserver, tagged 25, as a failed save does.
                val observer = CallbackObserver(TaggedCallback(observerCallback,24), ActionRouter(observerCallback,25))
                observable.subscribe(observer)
                CompositeDisposable().add(observer)
            }
            3 -> {
                // Recognition runs in Peruvian Spanish with the free-form model and returns up to
                // 3 results to requestLauncher.
                val speechIntent:Intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
                    .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                // If no installed activity handles the intent, launch throws
                // ActivityNotFoundException and only a short toast is shown.
                try {
                    activity.requestLauncher.launch(speechIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        activity.binding.containerView.context,
                        "T\u00fa dispositivo no soporta el reconocimiento por voz",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
            4 -> {
                // The dialog opens on activity.calendar's time, and PermissionDateSetter with
                // action 0 receives the chosen date.
                CalendarDateDialog(
                    activity.binding.containerView.context,
                    activity.calendar.time,
                    Calendar.getInstance(),
                    null,
                    activity.selectedFiles,
                    PermissionDateSetter(activity,0)
                ).show(
                    activity.getSupportFragmentManager(),
                    "AssistanceCalendarPicker"
                )
            }
            5 -> {
                // Same dialog and fragment tag as action 4, but it opens on startDate and passes
                // action 1 to PermissionDateSetter.
                CalendarDateDialog(
                    activity.binding.containerView.context,
                    activity.startDate.time,
                    Calendar.getInstance(),
                    null,
                    activity.selectedFiles,
                    PermissionDateSetter(activity,1)
                ).show(
                    activity.getSupportFragmentManager(),
                    "AssistanceCalendarPicker"
                )
            }
            6 -> {
                // ===== dueDate CustomView Picker =====
                val nightMode = AppHelper.resolveAttrResourceId(activity, pe.telbevio.R.attr.timePickerTheme)
                // The picker starts from endDate, which PermissionTimeSetListener action 0
                // overwrites together with dueDate, so reopening shows the last choice.
                val defaultHour = activity.endDate.get(Calendar.HOUR_OF_DAY)
                val defaultMinute = activity.endDate.get(Calendar.MINUTE)
                CustomTimePickerDialog(
                    activity,
                    nightMode,
                    PermissionTimeSetListener(activity,0),
                    defaultHour,
                    defaultMinute,
                    false
                ).show()
            }
            else -> {
                // ===== issueDate default Picker =====
                val nightMode = AppHelper.resolveAttrResourceId(activity, pe.telbevio.R.attr.timePickerTheme)
                // pickedDate provides the start value, and PermissionTimeSetListener action 1
                // overwrites it together with issueDate.
                val defaultHour = activity.pickedDate.get(Calendar.HOUR_OF_DAY)
                val defaultMinute = activity.pickedDate.get(Calendar.MINUTE)
                // The final false turns off the 24-hour view of the standard TimePickerDialog.
                TimePickerDialog(
                    activity,
                    nightMode,
                    PermissionTimeSetListener(activity,1),
                    defaultHour,
                    defaultMinute,
                    false
                ).show()
            }
        }
    }
}
