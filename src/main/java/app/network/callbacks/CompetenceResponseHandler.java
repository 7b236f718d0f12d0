/*
 * Reads a Volley JSON reply whose Resultado object holds two arrays and two scalar fields, and
 * assembles them into a single Competence for a TaskCallback. ObjListCompCur becomes
 * CompetenceCourse items keyed by IdComCur and ComCur. ObjListTipCal becomes TypeQualify items
 * keyed by texto and valor. NotMaxTex and NotMaxVal are read from Resultado itself. A false Exito
 * forwards Mensaje to onError, and network failures go through onErrorResponse.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;
import pe.telbevio.tools.constructors.publications.newData.Competence;
import pe.telbevio.tools.constructors.publications.newData.CompetenceCourse;
import pe.telbevio.tools.constructors.publications.newData.TypeQualify;

/**
 * Parses the publications "competencies" response (`Resultado.ObjListCompCur` and
 * `Resultado.ObjListTipCal`) into a [Competence] and routes the outcome through
 * [TaskCallback].
 */
public final class CompetenceResponseHandler
    implements com.android.volley.Response.Listener<org.json.JSONObject>, com.android.volley.Response.ErrorListener {

    private final TaskCallback callback;

    public CompetenceResponseHandler(TaskCallback callback) {
        this.callback = callback;
    }

    @Override public void onResponse(org.json.JSONObject responseObj) {
        JSONObject response = responseObj;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONObject jobResult = response.getJSONObject("Resultado");
                JSONArray arrCompCur = jobResult.getJSONArray("ObjListCompCur");
                // Both arrays are fetched before either loop runs. If ObjListTipCal is missing,
                // the JSONException is raised before any item is parsed, and the whole reply ends
                // in onError.
                JSONArray arrCompCurk = jobResult.getJSONArray("ObjListTipCal");
                ArrayList<CompetenceCourse> compCurs = new ArrayList<>();
                for (int i = 0; i < arrCompCur.length(); i++) {
                    JSONObject objCompCur = arrCompCur.getJSONObject(i);
                    CompetenceCourse d = new CompetenceCourse(
                        JsonFieldReader.optString(objCompCur, "IdComCur"),
                        JsonFieldReader.optString(objCompCur, "ComCur")
                    );
                    compCurs.add(d);
                }
                ArrayList<TypeQualify> compCurksi = new ArrayList<>();
                for (int i = 0; i < arrCompCurk.length(); i++) {
                    JSONObject objCompCurk = arrCompCurk.getJSONObject(i);
                    TypeQualify d = new TypeQualify(
                        JsonFieldReader.optString(objCompCurk, "texto"),
                        JsonFieldReader.optString(objCompCurk, "valor")
                    );
                    compCurksi.add(d);
                }
                // The qualify-type list is passed before the course list, the reverse of the order
                // in which they were parsed.
                Competence c = new Competence(
                    compCurksi,
                    compCurs,
                    JsonFieldReader.optString(jobResult, "NotMaxTex"),
                    JsonFieldReader.optString(jobResult, "NotMaxVal")
                );
                callback.onSuccess(c);
            } else {
                String errorMsg = response.getString("Mensaje");
                callback.onError(errorMsg);
            }
        } catch (JSONException e) {
            // Parse failures are reported only through onError, carrying the exception text;
            // nothing is printed.
            callback.onError(e.toString());
        }
    }

    @Override public void onErrorResponse(com.android.volley.VolleyError error){
        try{
            // A 401 status is delivered through onComplete, not onError. A null networkResponse
            // makes this line throw, and the catch then sends the error text to onError.
            if(error.networkResponse.statusCode == 401){
                callback.onComplete();
            }
            else{
                callback.onError(error.toString());
            }
        }
        catch (Exception ex){
            callback.onError(error.toString());
        }
    }
}
