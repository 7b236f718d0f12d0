/*
 * Parses a question-set response into QuestionRes objects and passes the list to a TaskCallback.
 * On success the raw response is logged at debug level first. Each "Resultado" element is then
 * mapped field by field with ApiRequests opt helpers, reading "NotMos" as a double and "VerRes",
 * "NotSinCom" and "EmpExa" as booleans. A false "Exito" forwards "Mensaje" to onError. Transport
 * failures map 401 to onUnauthorized and all else to onError.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;
import app.network.http.ErrorListener;
import net.RequestError;
import app.network.http.SuccessListener;
import pe.telbevio.tools.constructors.publications.questions.QuestionRes;

public final class QuestionsParser implements SuccessListener, ErrorListener {
    public final TaskCallback listener;

    public QuestionsParser(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object r) {
        TaskCallback callback = this.listener;
        JSONObject response = (JSONObject) r;
        try {
            if (response.getString("Exito").equals("true")) {
                // The whole response body goes to the log, not only the result array.
                Log.d("getQuestions", response.toString());
                ArrayList<QuestionRes> questions = new ArrayList<>();
                JSONArray s = response.getJSONArray("Resultado");
                // An empty array passes an empty list to onSuccess. An element that is not an
                // object throws, and onError receives the exception's toString.
                for (int i = 0; i < s.length(); i++) {
                    JSONObject question = s.getJSONObject(i);
                    // The argument order must match the QuestionRes constructor: seven string
                    // fields first, then the flags and the score, with "Res" last.
                    questions.add(new QuestionRes(
                            ApiRequests.optString(question, "IdGesCon"),
                            ApiRequests.optString(question, "GesCon"),
                            ApiRequests.optString(question, "FecIni"),
                            ApiRequests.optString(question, "FecFin"),
                            ApiRequests.optString(question, "FecIniExa"),
                            ApiRequests.optString(question, "FecCieExa"),
                            ApiRequests.optString(question, "TieExa"),
                            ApiRequests.optBoolean(question, "VerRes"),
                            ApiRequests.optBoolean(question, "NotSinCom"),
                            ApiRequests.optDouble(question, "NotMos"),
                            ApiRequests.optBoolean(question, "EmpExa"),
                            ApiRequests.optString(question, "Res")
                    ));
                }
                callback.onSuccess(questions);
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void handleFailure(RequestError error) {
        TaskCallback callback = this.listener;
        try {
            // Without a response the dereference throws, and the catch reports it through onError.
            int nState = error.response.statusCode;
            if (nState == 401) {
                callback.onUnauthorized();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
