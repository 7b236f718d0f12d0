/*
 * Turns the results of the permission screen's requests into form and list updates, with the
 * branch chosen by the mode given at construction. Mode 0 fills the form from a loaded permission,
 * modes 1 and 2 show a confirmation and schedule a follow-up, mode 3 looks up a reference id, and
 * other modes load a list of dates. Most branches dismiss the shared loading dialog first. The
 * dates branch keeps it up and chains into fetchPermission when asiId is set. Follow-up steps run
 * through DelayedAction, posted on a Handler two seconds after the snackbar is shown.
 */
package app.assistance.justify

import app.core3.showSnackbar
import android.os.Handler
import android.view.View
import app.assistance2.AssistanceTypeAssistanceItem
import app.assistance2.PermissionEdit
import app.assistance2.AssistanceTypePermissionItem
import app.model2.LocalFile
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance
import app.helper.AppHelper
import callbacks.ResultCallback
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity
import java.util.Calendar
import java.util.Locale

@Suppress("UNCHECKED_CAST")
class RequestObserver(private val activity: PermissionAddActivity, private val mode:Int) : ResultCallback {
    /**
     * Every mode dismisses the loading dialog, but only a failed save or delete (mode 1) tells the user.
     */
    override fun onError(e: Throwable) {
        when(mode){
            0 -> {
                if(activity.loading.isShowing) activity.loading.dismiss();
            }
            1 -> {
                if(activity.loading.isShowing) activity.loading.dismiss();
                // Falls back to the exception's toString when it has no message, so the snackbar
                // always has text.
                var message = e.message ?: "";
                if(message.isEmpty()) message = "$e";
                activity.showErrorSnackbar(activity.binding.containerView, message)
            }
            2 -> {
                if(activity.loading.isShowing) activity.loading.dismiss();
            }
            3 -> {
                if(activity.loading.isShowing) activity.loading.dismiss();
            }
            else -> {
                if(activity.loading.isShowing) activity.loading.dismiss();
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when(mode){
            0 -> {
                if(activity.loading.isShowing) activity.loading.dismiss();
                (result as ArrayList<PermissionEdit?>?)?.also {
                    if(it.isNotEmpty()){
                        it[0]?.let { permiso ->
                            if(permiso.permisoDatos.isNotEmpty()){
                                permiso.permisoDatos[0]?.let { item ->
                                    if(!item.fecIni.isNullOrEmpty()){
                                        // An empty or unparseable start string leaves the start
                                        // fields and labels untouched.
                                        val parsedDate = AppHelper.parseDate(item.fecIni, "yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                                        if(parsedDate != null){
                                            // The parsed date is copied whole, so the hour and
                                            // minute come from the stored start. The time label
                                            // below shows that.
                                            val calendar = Calendar.getInstance();
                                            calendar.time = parsedDate;
                                            // All four fields refer to one Calendar object, so a
                                            // change made through any of them is seen through the
                                            // others.
                                            activity.calendar = calendar;
                                            activity.fromDate = calendar;
                                            activity.dueDate = calendar;
                                            activity.endDate = calendar;

                                            activity.binding.hintLabel.setText(AppHelper.formatDate("dd/MM/yyyy", calendar.time, Locale.US));
                                            activity.binding.captionLabel.setText(AppHelper.formatDate("hh:mm a", calendar.time, Locale.US));
                                        }
                                    }
                                    if(!item.fecFin.isNullOrEmpty()){
                                        // The end date goes to a second group of four fields that
                                        // likewise share one Calendar, and is shown in titleLabel
                                        // and errorLabel.
                                        val parsedDate = AppHelper.parseDate(item.fecFin, "yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                                        if(parsedDate != null){
                                            val calendar = Calendar.getInstance();
                                            calendar.time = parsedDate;
                                            activity.startDate = calendar;
                                            activity.toDate = calendar;
                                            activity.issueDate = calendar;
                                            activity.pickedDate = calendar;

                                            activity.binding.titleLabel.setText(AppHelper.formatDate("dd/MM/yyyy", calendar.time, Locale.US));
                                            activity.binding.errorLabel.setText(AppHelper.formatDate("hh:mm a", calendar.time, Locale.US));
                                        }
                                    }
                                    // Looks for the motive whose idAsiMot matches; with no match
                                    // index stays 0, so the first entry is selected. Each
                                    // dataMotive entry must be a TypeMotiveAssistance or the cast
                                    // throws.
                                    var index = 0;
                                    for (i in 0 until activity.dataMotive.size){
                                        if((activity.dataMotive[i] as TypeMotiveAssistance).idAsiMot == item.idAsiMot){
                                            index = i;
                                            break;
                                        }
                                    }
                                    activity.binding.primarySpinner.setSelection(index, true);

                                    index = 0;
                                    // Same search for the permission type by tipPerAsi, again
                                    // falling back to the first entry.
                                    for (i in 0 until activity.dataType.size){
                                        if((activity.dataType[i] as AssistanceTypePermissionItem).tipPerAsi == item.tipPerAsi){
                                            index = i;
                                            break;
                                        }
                                    }
                                    activity.binding.secondarySpinner.setSelection(index, true);

                                    // A null idAsiPer becomes an empty string.
                                    activity.notes = item.idAsiPer ?: "";
                                    // Only an explicit true shows the card; false or null hides
                                    // it.
                                    if(permiso.pueAnuPer == true) activity.binding.fieldCardTwo.visibility = View.VISIBLE;
                                    else activity.binding.fieldCardTwo.visibility = View.GONE;
                                    activity.binding.inputFieldSeven.setText(item.obs ?: "")
                                    // eliminar futuros archivos previamente subidos del listado y agregarlos al final despues de haber obtenido los archivos del API
                                    activity.dataFileUpload.filter { o -> (o as LocalFile).isNew }.apply {
                                        activity.dataFileUpload.clear();
                                    }.also { originals ->
                                        activity.dataFileUpload.addAll(
                                            item.archivosPermiso.map { file -> file.toFilesItem() }
                                        );
                                        activity.dataFileUpload.addAll(originals);
                                    }
                                    activity.adapterFileUpload.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                if(activity.loading.isShowing) activity.loading.dismiss();
                activity.showSnackbar(activity.binding.containerView, "Se guardó correctamente.");
                // After two seconds, DelayedAction step 2 sets RESULT_OK with the activity's
                // intent and finishes the screen.
                Handler().postDelayed(DelayedAction(activity, 2), 2000L);
            }
            2 -> {
                if(activity.loading.isShowing) activity.loading.dismiss();
                activity.showSnackbar(activity.binding.containerView, "Se eliminó el archivo correctamente.");
                // Step 3 falls to DelayedAction's default branch, which reloads the permission
                // through fetchPermission.
                Handler().postDelayed(DelayedAction(activity, 3), 2000L);
            }
            // Leaves the loading dialog as it is. Stores idAsiTip from the first item whose tipAsi
            // is "_PERMISO"; if none matches, reference keeps its old value.
            3 -> {
                (result as ArrayList<AssistanceTypeAssistanceItem?>?)?.also { list ->
                    for(item in list){
                        if(item?.tipAsi == "_PERMISO"){
                            activity.reference = item.idAsiTip;
                            break;
                        }
                    }
                }
            }
            else -> {
                // Cleared before the cast, so a null result leaves selectedFiles empty.
                activity.selectedFiles.clear();
                (result as ArrayList<String>?)?.also { dateList ->
                    for(item in dateList){
                        val parsedDate = AppHelper.parseDate(item, "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                        // Strings that fail to parse are skipped without notice.
                        if(parsedDate != null){
                            val calendar = Calendar.getInstance();
                            // Only year, month and day are set, so hour, minute and second keep
                            // the current time from getInstance. Calendar months count from zero,
                            // so a string whose MM part is 03 gives month 2.
                            calendar.set(
                                AppHelper.formatDate("yyyy", parsedDate, Locale.US).toInt(),
                                AppHelper.formatDate("MM", parsedDate, Locale.US).toInt() - 1,
                                AppHelper.formatDate("dd", parsedDate, Locale.US).toInt()
                            )
                            activity.selectedFiles.add(calendar);
                        }
                    }
                }
                // With an asiId the loading dialog stays up while the permission is fetched;
                // otherwise it is closed here.
                if(activity.asiId.isNotEmpty()){
                    PermissionAddActivity.fetchPermission(activity)
                } else {
                    if(activity.loading.isShowing) activity.loading.dismiss();
                }
            }
        }
    }
}
