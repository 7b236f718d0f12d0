/*
 * Handles taps on the justification screen and picks one of three jobs by the action fixed at
 * construction: 0 starts voice recognition, 1 starts attaching a file, and any other value submits
 * the justification. The submit branch reads the checked switches, the comment, the motive and the
 * new attached files from the activity. It packs them into a multipart request and sends it
 * through ApiClient on an RxJava chain whose result goes to a JustifyRequestCallback built with
 * action 2. The loading dialog is shown here before the request, and that callback dismisses it on
 * both success and error.
 */
package app.assistance.justify

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.speech.RecognizerIntent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mapper.ResponseMapper
import app.model2.LocalFile
import app.core3.ApiClient
import app.core3.UserPreferences
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify

/**
 * The action value picks the branch in onClick, and the activity supplies every view, launcher,
 * list and setting the branches use.
 */
class JustifyClickListener(

    @JvmField
    val activity: AssistanceFamAdvancedJustify,

    private val action: Int

) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {

            0 -> {
                // Asks for up to 3 free-form results in es-PE, and JustifyResultCallback's action
                // 0 branch reads only the first entry of such a result.
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
                    putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                }

                // When no installed app can handle the speech intent, launch throws
                // ActivityNotFoundException, and a toast is shown instead of letting the tap
                // crash.
                try {
                    activity.imagePickerLauncher.launch(intent)
                } catch (exception: ActivityNotFoundException) {
                    Toast.makeText(
                        activity.applicationContext,
                        "Tú dispositivo no soporta el reconocimiento por voz",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                // From API 33 the picker opens with no storage permission check; below it,
                // WRITE_EXTERNAL_STORAGE must already be granted for the picker to open here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+ (API 33)

                    activity.openFilePicker()
                } else { // Para versiones anteriores
                    val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE

                    if (ContextCompat.checkSelfPermission(
                            activity.binding.contentRoot!!.context,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) { //Si al aplicativo NO se le ha otorgado el permiso

                        // Requests both storage permissions through documentLauncher instead of
                        // opening the picker, so this branch never opens the picker itself.
                        activity.documentLauncher.launch(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        )
                    } else { //Si al aplicativo se le ha otorgado el permiso
                        activity.openFilePicker()
                    }
                }
            }

            else -> {

                // The dialog is shown only if it is hidden, so a second tap does not show it
                // twice; JustifyRequestCallback dismisses it when the request ends either way.
                if (!activity.loading.isShowing) {
                    activity.loading.show()
                }

                // Built as idAsi followed by ';' and the tag of each checked switch. For example,
                // idAsi 15 with checked tags 3 and 7 gives "15;3;7", and with none checked it is
                // just "15".
                var contentItems = ""

                val contentLayout: ViewGroup? = activity.binding.emptyStateView

                // Only direct children of emptyStateView are scanned, in child order, and the !!
                // throws if the binding has no such view.
                for (i in 0 until contentLayout!!.childCount) {

                    val view: View = contentLayout.getChildAt(i) ?: throw IndexOutOfBoundsException()

                    // Children that are not switches, such as labels, are skipped and add nothing
                    // to the string.
                    if (view !is SwitchCompat) {
                        continue
                    }

                    if (view.isChecked) {
                        contentItems += ";" + view.getTag()
                    }
                }

                contentItems = activity.idAsi + contentItems

                Log.d("info", contentItems)

                // Device identifier sent as the maq part, in the form deviceName|deviceId.
                val name = activity.systemData.deviceName + "|" + activity.systemData.deviceId

                val controller = activity.controller
                val idAsi = activity.idAsi
                val comment = activity.binding.searchField!!.text.toString()
                // A missing motive is sent as an empty string rather than omitted.
                val idAsiMot = activity.motiveAssistance?.idAsiMot ?: ""
                // Only files flagged isNew are uploaded, so entries without the flag are not
                // resent.
                val newFiles = activity.fileList.filter { localFile: LocalFile -> localFile.isNew }
                val callback = JustifyRequestCallback(activity, 2)

                // Solicitud multipart con los archivos nuevos y los datos de la justificación
                val context = controller.context
                val preferences = UserPreferences(context)
                // The endpoint is built from the stored base URL on each submit, so the URL in
                // UserPreferences at tap time is the one used.
                val url = preferences.baseUrl + "/Asistencia/AsistenciaMobile/SetJustificar"

                val fileParts = ArrayList<MultipartBody.Part>()

                for (i in 0 until newFiles.size) {
                    if (newFiles[i].data != null) {
                        fileParts.add(
                            MultipartBody.Part.createFormData(
                                "File",
                                newFiles[i].nomArc.toString(),
                                RequestBody.create("*/*".toMediaTypeOrNull(), newFiles[i].data!!)
                            )
                        )
                    }
                }

                // Each scalar field goes as its own text/plain part, passed to setJustify in the
                // order shown below.
                val idAsiBody = RequestBody.create("text/plain".toMediaTypeOrNull(), idAsi)
                val idSchoolYearBody = RequestBody.create("text/plain".toMediaTypeOrNull(), preferences.idSchoolYear)
                val commentBody = RequestBody.create("text/plain".toMediaTypeOrNull(), comment)
                val idAsiMotBody = RequestBody.create("text/plain".toMediaTypeOrNull(), idAsiMot)
                val fecJusBody = RequestBody.create("text/plain".toMediaTypeOrNull(), contentItems)
                val maqBody = RequestBody.create("text/plain".toMediaTypeOrNull(), name)
                val userCodeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), preferences.userCode)
                val idPerEncBody = RequestBody.create("text/plain".toMediaTypeOrNull(), preferences.idPerEnc)
                val tokenBody = RequestBody.create("text/plain".toMediaTypeOrNull(), preferences.token)

                // The subscription is added to controller.disposable so it can be disposed with
                // the controller. The call runs on the io scheduler, and the callback runs on the
                // main thread, where it touches views.
                controller.disposable.add(
                    ApiClient.getService(context)
                        .setJustify(
                            url,
                            fileParts,
                            idAsiBody,
                            idSchoolYearBody,
                            commentBody,
                            idAsiMotBody,
                            fecJusBody,
                            maqBody,
                            userCodeBody,
                            idPerEncBody,
                            tokenBody
                        )
                        .concatMap(ResponseMapper)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ callback.onSuccess(it) }, { callback.onError(it) })
                )
            }

        }

    }
}
