/*
 * Handles every click of the psychological record editor; the kind fixed at construction picks the
 * action. The date kind writes the picked year, month and day back into the activity and relabels
 * the title, the attach kind hands the document picker to the activity's launcher, and the tab
 * kinds call showTab. Save checks the category and the title, then posts the form and the files as
 * one multipart request. The request runs on the IO scheduler and its answer comes back on the
 * main thread to DialogCallbacks kind 3.
 */
package app.psychology.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import app.api.PsychologyRecordApi
import app.core3.ApiClient
import app.core3.UserPreferences
import app.covid.declaration.DialogCallbacks
import app.helper.AppHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity
import pe.telbevio.tools.constructors.File
import urls.UrlBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Clicks of the psychological record editor (FilesPsEditActivity); [kind] names the view: 0 the
 * date (a date picker), 1 attach a file (the document picker), 2 save, 3 the first tab, 4 the
 * second tab.
 */
class ClickListener(private val activity: FilesPsEditActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any kind other than 0 to 3 falls to else and shows the second tab, not only kind 4.
        when (kind) {
            // The picker opens on activity.year, month and day, so the last chosen date is
            // preselected; the month is zero-based, as Calendar's is.
            0 -> DatePickerDialog(activity, { _, year, month, day ->
                activity.year = year
                activity.month = month
                activity.day = day
                // Only the date fields are set, so selectedDate keeps the current time of day.
                activity.selectedDate = Calendar.getInstance().apply { set(year, month, day) }.time
                activity.binding.titleLabel.text = AppHelper.capitalizeFirst(activity.dateFormat.format(activity.selectedDate))
            }, activity.year, activity.month, activity.day).show()
            1 -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                activity.filePickerLauncher.launch(intent)
            }
            2 -> save()
            3 -> activity.showTab(true)
            else -> activity.showTab(false)
        }
    }

    /**
     * The view must be an EditText or the cast throws; trimming makes a whitespace-only title
     * count as empty.
     */
    private fun text(view: View): String = (view as EditText).text.toString().trim()

    /**
     * Sends the record with its attached files; the answer goes to DialogCallbacks kind 3 (a saved
     * record closes the editor, a refused session signs out).
     */
    private fun save() {
        val binding = activity.binding
        val category = activity.psychologyRecord
        val title = text(binding.captionLabel)
        // The category is checked before the title, so at most one snackbar is shown per tap.
        if (category == null || category.idExpPsiCat.isNullOrEmpty()) {
            activity.showSnackbar(binding.formRoot, "Debe seleccionar una categoría.")
            return
        }
        if (title.isEmpty()) {
            activity.showSnackbar(binding.formRoot, "Debe ingresar un título.")
            return
        }
        // The progress dialog is shown only when it is not already up, so repeated taps don't show
        // it again.
        if (!activity.progressDialog.isShowing) activity.progressDialog.show()
        val plain = "text/plain".toMediaTypeOrNull()
        // A null value becomes an empty text part, so every form field is still sent.
        fun part(value: String?) = (value ?: "").toRequestBody(plain)
        val files = ArrayList<MultipartBody.Part>()
        for (item in activity.filesAdapter.files) {
            val file = item as File
            // A file with no path is skipped without a message.
            val path = file.path ?: continue
            // Each attachment goes under the same field name "File", so several files arrive as
            // repeated parts.
            files.add(MultipartBody.Part.createFormData("File", file.name, java.io.File(path).asRequestBody("*/*".toMediaTypeOrNull())))
        }
        val prefs = UserPreferences(activity)
        val url = UrlBuilder.join(prefs.schoolUrl, "/Alumnos/ExpedientePsicologico/Guardar_Expediente")
        // The date is formatted with Locale.US so its digits do not change with the device locale.
        val date = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(activity.selectedDate)
        val callback = DialogCallbacks(activity, 3)
        ApiClient.getInstance(activity).retrofit.create(PsychologyRecordApi::class.java)
            .saveRecord(
                url, files, part(activity.psychologyExpedientId), part(activity.cycleId), part(activity.studentCycleId),
                part(title), part(text(binding.inputFieldThree)), part(text(binding.toggleRow)),
                part(text(binding.secondarySpinner)), part(text(binding.inputFieldNine)), part(date),
                part(category.idExpPsiCat), part((binding.inputFieldFive as SwitchCompat).isChecked.toString()),
                part(prefs.idPerEnc), part(prefs.token)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<app.base.ApiResponse> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: app.base.ApiResponse) {
                    // Only approve == true counts as saved; false or null goes to onError with the
                    // server's message.
                    if (response.approve == true) callback.onResult(response.message, "")
                    else callback.onError(response.message)
                }

                override fun onError(e: Throwable) {
                    // A 401 goes to onDone; any other failure shows its message, or the fixed text
                    // when it has none.
                    if (e is HttpException && e.code() == 401) callback.onDone()
                    else callback.onError(e.message ?: "No se pudo guardar el expediente.")
                }

                override fun onComplete() {}
            })
    }
}
