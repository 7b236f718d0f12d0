/*
 * Converts an attendance JSON reply into OwlItem rows and gives them to a NotificationAdapter
 * through setStudents, while failures go to the adapter's onError. A 401 request failure instead
 * treats the adapter's activity as the teacher Owl screen, sets its load state to -1 and logs it
 * out through ApiRequests.
 */
package remote.callbacks;

import app.attendance.ui.OwlItem;

import app.dispatch5.NotificationAdapter;

import app.network.callbacks.ApiRequests;

import android.util.Log;

import java.util.ArrayList;

import net.RequestError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.profile.teacher.owl.Owl;

public final class StudentsCallback implements network.SuccessListener,
  network.ErrorListener {
    public final NotificationAdapter listener;

    public StudentsCallback(NotificationAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        NotificationAdapter adapter = this.listener;
        JSONObject jsonObject = (JSONObject) data;

        try {
            // Exito is compared as a string with "true"; other values send Mensaje to onError.
            if (jsonObject.getString("Exito").equals("true")) {
                Log.d("getStudents", jsonObject.toString());
                ArrayList arrayList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("Resultado");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Every key read below must be present; one missing key throws JSONException,
                    // the list is discarded and the exception text goes to onError.
                    JSONObject child = jsonArray.getJSONObject(i);
                    String IdAluCicLecStr = child.getString("IdAluCicLec");
                    String CodStr = child.getString("Cod");
                    String NomStr = child.getString("Nom");
                    String ApePatStr = child.getString("ApePat");
                    String ApeMatStr = child.getString("ApeMat");
                    String SexStr = child.getString("Sex");
                    String IdConDiaStr = child.getString("IdConDia");
                    String IdTipConStr = child.getString("IdTipCon");
                    String ObsStr = child.getString("Obs");
                    child.getString("UrlFot");
                    // OwlItem is filled field by field; IdTipCon supplies both conditionTypeId and
                    // conditionType.
                    OwlItem owlItem = new OwlItem();
                    owlItem.enrollmentId = IdAluCicLecStr;
                    owlItem.code = CodStr;
                    owlItem.name = NomStr;
                    owlItem.lastName = ApePatStr;
                    owlItem.motherLastName = ApeMatStr;
                    owlItem.sex = SexStr;
                    owlItem.conditionId = IdConDiaStr;
                    owlItem.conditionTypeId = IdTipConStr;
                    owlItem.observation = ObsStr;
                    owlItem.conditionType = IdTipConStr;
                    arrayList.add(owlItem);
                }

                // The list is delivered only after every record has parsed, so the adapter never
                // sees a partial list.
                adapter.setStudents(arrayList);
            } else {
                adapter.onError(jsonObject.getString("Mensaje"));
            }
        } catch (JSONException jsonException) {
            adapter.onError(jsonException.toString());
        }
    }

    @Override
    public void onError(RequestError error) {
        NotificationAdapter adapter = this.listener;
        try {
            // The cast to Owl and the networkResponse access can both throw; either failure is
            // caught and reported to the adapter as the error text.
            if (error.networkResponse.statusCode == 401) {
                Owl owl = (Owl) adapter.getActivity();
                owl.loadState.setState(-1);
                ApiRequests.logout(owl);
            } else {
                adapter.onError(error.toString());
            }
        } catch (Exception exception) {
            adapter.onError(error.toString());
        }
    }
}
