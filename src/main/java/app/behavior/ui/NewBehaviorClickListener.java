/*
 * Serves two buttons of the new-behavior form, with mode choosing which one. Mode 0 saves the
 * record. It blocks touches on the window and shows the loading dialog. It then gathers ids from
 * the selected spinner items and fields of NewBehaviorActivity and posts them as JSON to the
 * Registrar endpoint, and the outcome goes through SupervisionFlagCallback to a TaskCallback. Any
 * other mode starts the platform speech recognizer for Spanish (Peru), and its result comes back
 * to the activity under request code 200.
 */
package app.behavior.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Date;

import org.json.JSONObject;

import remote.callbacks.SupervisionFlagCallback;
import app.core3.CallbackHandler;
import app.helper.AppHelper;
import pe.telbevio.profile.teacher.behavior.NewBehaviorActivity;
import pe.telbevio.tools.constructors.People.TeacherAdmin;
import pe.telbevio.tools.constructors.behavior.TypeBehavior;
import app.util3.AppHelpers;
import app.cleaning.TaskCallback;
import com.android.volley.Request;

public final class NewBehaviorClickListener implements View.OnClickListener {

    /**
     * 0 means save, and any other value means voice input.
     */
    public final int mode;
    public final NewBehaviorActivity activity;

    public NewBehaviorClickListener(NewBehaviorActivity activity, int clickMode) {
        mode = clickMode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                    // block touches while the record is being saved
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // show is called only when the dialog is not already on screen.
                    if (!activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.show();
                    }

                    String adminId;
                    // Teachers record under their own person id. Other roles use the TeacherAdmin
                    // read from typeItems at categoryIndex, the index set by the second spinner
                    // listener.
                    if (activity.userType.equalsIgnoreCase("_PROFESOR")) {
                        adminId = AppHelpers.getIdPeople(activity.getApplicationContext());
                    } else {
                        adminId = ((TeacherAdmin) activity.typeItems.get(activity.categoryIndex)).getIdAdm();
                    }

                    // The behavior type is read from categoryItems at typeIndex, the value set by
                    // the type spinner listener. That single TypeBehavior supplies its own id, its
                    // parent id and its type id.
                    TypeBehavior cat = (TypeBehavior) activity.categoryItems.get(activity.typeIndex);
                    String categoryId = cat.getIdAmo();
                    String parentId = cat.getIdAmoPad();
                    String typeId = cat.getIdTipAmo();
                    String user = AppHelpers.getUser(activity);
                    AppHelper appHelper = new AppHelper(activity);
                    String device = appHelper.getDeviceInfo().getName();
                    // New records are stamped with the current time. In edit mode, the activity's
                    // stored date is sent instead.
                    String date = AppHelper.formatIsoDateTime(new Date());
                    if (activity.editMode) {
                        date = activity.date;
                    }
                    // Empty or non-numeric points text leaves the value at 0. For example, "" or
                    // "abc" sends Pun 0, while "2.5" sends 2.5.
                    double value = 0;
                    try {
                        value = Double.parseDouble(activity.binding.pointsInput.getText().toString());
                    } catch (Exception ign) {
                    }

                    // IdAdm and IdAdmApr both carry the same adminId. If a put throws, the keys
                    // after it are not added, but the request is still sent with whatever was
                    // added.
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("IdRegCon", activity.behaviorId);
                        parameters.put("IdCicLec", activity.cycleId);
                        parameters.put("IdAluCicLec", activity.studentCycleId);
                        parameters.put("IdAdm", adminId);
                        parameters.put("IdAdmApr", adminId);
                        parameters.put("IdAmo", categoryId);
                        parameters.put("IdAmoPad", parentId);
                        parameters.put("IdTipAmo", typeId);
                        parameters.put("UsrCr", user);
                        parameters.put("MaqCr", device);
                        parameters.put("Obs", activity.binding.observationInput.getText().toString());
                        parameters.put("Val", activity.binding.valueInput.getText().toString());
                        parameters.put("FecReg", date);
                        parameters.put("Pun", value);
                        parameters.put("IdPerLog", activity.personId);
                        parameters.put("TK", activity.sessionToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The same TaskCallback (mode 20) receives both the success and the error
                    // path, each through its own SupervisionFlagCallback wrapper.
                    TaskCallback callback = new TaskCallback(activity, 20);

                    String url = activity.baseUrl + "/Comportamiento/RegistroConductaMobile/Registrar";
                    Log.d("saveBehavior", url);

                    Request request = new com.android.volley.toolbox.JsonObjectRequest(url, parameters, new SupervisionFlagCallback(callback), new SupervisionFlagCallback(callback));
                    // The save uses a 30 second timeout with zero retries, so it is attempted
                    // once. The load requests in this package allow 3 retries.
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30 * 1000, 0, 0f));
                    CallbackHandler.getInstance(activity).addRequest(request);
                }
                break;
            default: {
                    // Asks for up to 3 results using the free-form language model.
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE", "es-PE");
                    intent.putExtra("android.speech.extra.MAX_RESULTS", 3);
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    try {
                        // ActivityNotFoundException is thrown when no installed app handles the
                        // speech intent. In that case the user sees a toast saying the device does
                        // not support voice recognition.
                        activity.startActivityForResult(intent, 200);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity.getApplicationContext(),
                                "T\u00fa dispositivo no soporta el reconocimiento por voz", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
