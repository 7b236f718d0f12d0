/*
 * Chains the loading steps of the new-behavior form, and mode names the step each instance
 * handles. Step 0 fills the teacher/admin spinner and then moves on to step 1. For teachers it
 * shows the user's own name and calls step 1 directly. For other roles it requests the admin list
 * and passes a step-1 callback to the listener. Step 1 fetches the existing record when editing,
 * handing on a step-2 callback, and otherwise dismisses the loading dialog. Step 2, like any other
 * mode, only dismisses it.
 */
package app.behavior.ui;

import android.util.Log;
import android.widget.ArrayAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import remote.callbacks.BehaviorDetailsCallback;
import remote.callbacks.TeacherAdminListCallback;
import app.core3.CallbackHandler;
import app.helper.AppHelper;
import pe.telbevio.R;
import pe.telbevio.profile.teacher.behavior.NewBehaviorActivity;
import app.assistance.ArrayResponseListener;
import callbacks.ResultCallback;
import app.util3.AppHelpers;
import com.android.volley.Request;

public final class NewBehaviorLoadCallback implements ResultCallback {

    /**
     * 0 fills the teacher/admin list, 1 loads the record in edit mode, and any other value ends
     * the loading.
     */
    public final int mode;
    public final NewBehaviorActivity activity;

    public NewBehaviorLoadCallback(NewBehaviorActivity activity, int queryMode) {
        mode = queryMode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        switch (mode) {
            case 0: {
                    NewBehaviorLoadCallback navigateCallback = new NewBehaviorLoadCallback(activity, 1);
                    if (activity.userType.equalsIgnoreCase("_PROFESOR")) {
                        // The entry reads "Lastname Name (user)", with both name parts in title
                        // case.
                        String fullName = AppHelper.toTitleCase(AppHelpers.getLastName(activity)) + " " + AppHelper.toTitleCase(AppHelpers.getName(activity)) + " ("+ AppHelpers.getUser(activity) + ")";
                        String[] names = new String[1];
                        names[0] = fullName;

                        ArrayAdapter<String> tAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, names);
                        activity.binding.teacherSpinner.setAdapter(tAdapter);
                        // The adapter holds exactly one entry, so only categoryIndex 0 names a
                        // real item.
                        activity.binding.teacherSpinner.setSelection(activity.categoryIndex);

                        // Step 1 runs synchronously inside this call. It does not read the true
                        // argument.
                        navigateCallback.onSuccess(true);
                    } else {
                        // The listener receives the step-1 callback, and the chain continues after
                        // the admin list arrives only through that listener.
                        ArrayResponseListener listener = new ArrayResponseListener(6, activity, navigateCallback);
                        String baseUrl = activity.baseUrl;
                        String personId = activity.personId;
                        String tk = activity.sessionToken;

                        String url = baseUrl + "/Comportamiento/RegistroConductaMobile/ListarAdministradores";

                        JSONObject parameters = new JSONObject();
                        try {
                            parameters.put("IdPerLog", personId);
                            parameters.put("TK", tk);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d("getTeachersAndAdm", url);

                        Request request = new com.android.volley.toolbox.JsonObjectRequest(url, parameters, new TeacherAdminListCallback(listener), new TeacherAdminListCallback(listener));
                        // 30 second timeout with up to 3 retries. The backoff multiplier is 0, so
                        // the timeout does not grow between attempts.
                        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30 * 1000, 3, 0f));
                        CallbackHandler.getInstance(activity).addRequest(request);
                    }
                }
                break;
            case 1: {
                    // Only edit mode has an existing record to prefill. For a new record the chain
                    // ends here by dismissing the dialog.
                    if (activity.editMode) {
                        NewBehaviorLoadCallback navigateCallback = new NewBehaviorLoadCallback(activity, 2);
                        // The step-2 callback handed to this listener is the one that dismisses
                        // the dialog at the end of the chain.
                        ArrayResponseListener listener = new ArrayResponseListener(4, activity, navigateCallback);
                        String baseUrl = activity.baseUrl;
                        String behaviorId = activity.behaviorId;
                        String personId = activity.personId;
                        String tk = activity.sessionToken;

                        String url = baseUrl + "/Comportamiento/RegistroConductaMobile/ObtenerRegistroConducta";

                        JSONObject parameters = new JSONObject();
                        try {
                            parameters.put("IdRegCon", behaviorId);
                            parameters.put("IdPerLog", personId);
                            parameters.put("TK", tk);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d("getDataEdit", url);

                        Request request = new com.android.volley.toolbox.JsonObjectRequest(url, parameters, new BehaviorDetailsCallback(listener), new BehaviorDetailsCallback(listener));
                        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30 * 1000, 3, 0f));
                        CallbackHandler.getInstance(activity).addRequest(request);
                    } else {
                        activity.loadingDialog.dismiss();
                    }
                }
                break;
            default: {
                    // This is the last step of the chain, and it is also where any unrecognized
                    // mode ends up.
                    activity.loadingDialog.dismiss();
                }
                break;
        }
    }
}
