/*
 * Converts a publications list response into PublicationManagementAcademic objects for a
 * PublicationsCallback. Each "Resultado" element is read with strict getters, so every listed
 * field must be present and convertible. The "LisEti" tags go through ApiRequests.optArray and are
 * copied into a list of strings. A false "Exito" is logged under the "publications" tag and
 * forwarded to onError. Transport failures map 401 to onUnauthorized and everything else to
 * onError.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.PublicationsCallback;
import app.network.http.ErrorListener;
import net.RequestError;
import app.network.http.SuccessListener;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;

public final class PublicationsParser implements SuccessListener, ErrorListener {
    public final PublicationsCallback listener;

    public PublicationsParser(PublicationsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object r) {
        PublicationsCallback callback = this.listener;
        JSONObject response = (JSONObject) r;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray jsonArray = response.getJSONArray("Resultado");

                ArrayList<PublicationManagementAcademic> publicationsManagementAcademic = new ArrayList<>();

                // If one element lacks a required key, such as "UrlFotAdm", getString throws
                // JSONException and the whole list is discarded, because nothing is delivered
                // until the loop finishes.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    ArrayList<String> list = new ArrayList<>();

                    JSONArray files = ApiRequests.optArray(jsonObject, "LisEti");

                    // Tags keep their server order, and an empty array leaves the list empty.
                    for(int j=0; j<files.length(); j++) {
                        list.add(files.getString(j));
                    }

                    // Arguments are positional, so adding or moving a field here must match the
                    // constructor's parameter order exactly. "CanArc" is read as an int and "Lei"
                    // as a boolean; every other field read here is a string.
                    PublicationManagementAcademic publicationManagementAcademic = new PublicationManagementAcademic(
                            jsonObject.getString("IdGesAca"),
                            jsonObject.getString("FecLei"),
                            jsonObject.getBoolean("Lei"),
                            jsonObject.getString("TipPerAdm"),
                            jsonObject.getString("SexAdm"),
                            jsonObject.getString("CodAdm"),
                            jsonObject.getString("NomPer"),
                            jsonObject.getString("CodPer"),
                            jsonObject.getString("Cur"),
                            jsonObject.getString("TipGes"),
                            jsonObject.getString("Tit"),
                            jsonObject.getString("FecIni"),
                            jsonObject.getString("FecFin"),
                            jsonObject.getString("FecPub"),
                            jsonObject.getInt("CanArc"),
                            jsonObject.getString("UrlFotAdm"),
                            0,
                            list
                    );
                    publicationsManagementAcademic.add(publicationManagementAcademic);
                }
                callback.onSuccess(publicationsManagementAcademic);
            } else {
                String msg = response.getString("Mensaje");
                Log.e("publications", "getPublicationsLisAll: " + msg);
                callback.onError(msg);
            }
        } catch (JSONException e) {
            // getMessage leaves out the exception's class name, unlike the parsers that pass
            // toString.
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void handleFailure(RequestError error) {
        PublicationsCallback callback = this.listener;
        try {
            // A null response throws here, and the catch reports it through onError.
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
