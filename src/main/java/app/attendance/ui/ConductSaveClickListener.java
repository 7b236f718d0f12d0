/*
 * Saves the daily conduct of every student listed on the Owl screen. On click it reads each row's
 * observation text and chosen conduct type and builds one JSON record per student. It then posts
 * all records, with the section, date, user and device, to the conduct registration endpoint. A
 * RequestCallback of kind 0 handles the reply. With no records it dismisses the progress dialog
 * and shows a toast instead.
 */
package app.attendance.ui;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core3.CallbackHandler;
import app.helper.AppHelper;
import remote.callbacks.StringResultCallback;

import pe.telbevio.R;
import pe.telbevio.profile.teacher.owl.Owl;

import urls.UrlBuilder;

public final class ConductSaveClickListener implements View.OnClickListener {

    public final Owl owl;
    public final String adminId;
    public final String baseUrl;
    public final String courseId;
    public final String token;
    public final String userName;
    public final String profileId;

    public ConductSaveClickListener(Owl owl, String adminId, String baseUrl, String courseId, String token, String userName, String profileId) {
        this.owl = owl;
        this.adminId = adminId;
        this.baseUrl = baseUrl;
        this.courseId = courseId;
        this.token = token;
        this.userName = userName;
        this.profileId = profileId;
    }

    @Override
    public final void onClick(View v) {
        String userName = this.userName;
        String profileId = this.profileId;

        // Shown before any work; the empty branch below is the only place this method dismisses
        // it.
        owl.progressDialog.show();

        JSONArray jsonArray = new JSONArray();
        // Rows are paired by index: adapter item i is read together with child view i of the
        // recycler view. Every item is assumed to have a laid-out child at the same position.
        for (int i = 0; i < owl.adapter.items.size(); i++) {
            OwlItem owlItem = (OwlItem) owl.adapter.items.get(i);
            View participantView = owl.recyclerView.getChildAt(i);

            EditText et = participantView.findViewById(2131363370);
            AppCompatSpinner spinner = participantView.findViewById(2131364194);
            // The spinner position is used as an index into owl.studentList. That entry supplies
            // the conduct type id.
            int selectedIndex = spinner.getSelectedItemPosition();

            // The observation is typed by the user, so it is quoted as a JSON string
            String student = String.format("{\"IdConDia\": \"%s\", \"IdAluCicLec\": \"%s\", \"FecCon\": \"%s\", \"IdTipCon\":\"%s\", \"TipPun\": \"\", \"Pun\": 0.00, \"IdAdm\": \"%s\", \"Obs\": %s}",
                    owlItem.conditionId, owlItem.enrollmentId, owl.dateFormat.format(owl.createdAt), ((pe.telbevio.tools.constructors.owl.Owl) owl.studentList.get(selectedIndex)).getIdTabMaeDet(), adminId, JSONObject.quote(et.getText().toString())
            );

            // A record that fails to parse is logged and left out, so the array can hold fewer
            // records than there are students.
            try {
                jsonArray.put(new JSONObject(student));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The array is empty when there are zero adapter items or when every record failed to
        // parse.
        if (jsonArray.length() > 0) {
            // Raised before the request is queued. RequestCallback kind 0 lowers it by one on
            // success, error or session expiry.
            owl.loadState.update(1);
            RequestCallback callback = new RequestCallback(owl, baseUrl, courseId, adminId, token, 0);
            String sectionId = owl.sectionId;
            String createdAt = owl.dateFormat.format(owl.createdAt);
            // The creating-machine field carries the device name from AppHelper's device info.
            String machineName = new AppHelper(owl.getApplicationContext()).getDeviceInfo().deviceName;
            String url = UrlBuilder.concat(baseUrl, "/Comportamiento/ConductaDiariaMobile/Registrar");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("IdSec", sectionId);
                jsonObject.put("FecCon", createdAt);
                jsonObject.put("UsuCre", userName);
                jsonObject.put("MaqCre", machineName);
                jsonObject.put("ObjListConDia", jsonArray);
                jsonObject.put("IdPerLog", profileId);
                jsonObject.put("TK", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("register", url);

            // The same callback, wrapped twice, receives both the response and the error.
            com.android.volley.Request jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(url, jsonObject, new StringResultCallback(callback), new StringResultCallback(callback));
            // Uses a 30-second timeout and up to 3 retries. The backoff multiplier is 0, so every
            // retry keeps the same 30-second timeout.
            jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F));
            CallbackHandler.getInstance(owl.getApplicationContext()).addToRequestQueue(jsonObjectRequest);
        } else {
            owl.progressDialog.dismiss();
            Toast.makeText(owl.getApplicationContext(), "No tienes estudiantes.", Toast.LENGTH_LONG).show();
        }
    }
}
